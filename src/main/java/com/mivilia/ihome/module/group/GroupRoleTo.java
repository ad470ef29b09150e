/*
 * Serializable group role: role sid plus display name, with Lombok-generated accessors.
 */
package com.mivilia.ihome.module.group;

import lombok.Data;

import java.io.Serializable;

/**
 * 群组角色
 */
@Data
public class GroupRoleTo implements Serializable {

    private String roleSid;

    private String roleName;
}
