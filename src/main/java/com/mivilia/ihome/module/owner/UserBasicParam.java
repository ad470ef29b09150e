/*
 * Holds a user's SID, name and room number; Lombok @Data supplies accessors, equals, hashCode and
 * toString.
 */
package com.mivilia.ihome.module.owner;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserBasicParam implements Serializable {
    /** 用户SID */
    private String sid;
    /** 用户姓名 */
    private String name;
    /** 房号 */
    private String roomNo;
}
