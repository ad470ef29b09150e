/*
 * Serializable Lombok @Data holder pairing a user identifier with a list of order strings.
 */
package com.mivilia.ihome.module.property;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PropertyServiceOrderResponseParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> orders;
    private String userSid;
}
