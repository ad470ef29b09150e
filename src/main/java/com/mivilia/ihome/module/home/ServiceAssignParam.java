/*
 * Carries a type sid, a group user sid and a dept sid; Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.mivilia.ihome.module.home;

import lombok.Data;

import java.io.Serializable;

@Data
public class ServiceAssignParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String typeSid;

    private String groupUserSid;

    private String deptSid;

}
