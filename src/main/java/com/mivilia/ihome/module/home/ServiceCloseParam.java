/*
 * Names a service sid and a group user sid; Lombok @Data supplies the accessors.
 */
package com.mivilia.ihome.module.home;

import lombok.Data;

import java.io.Serializable;

@Data
public class ServiceCloseParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupUserSid;

    private String serviceSid;
}
