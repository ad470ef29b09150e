/*
 * Input for liking a steward: steward sid, owner sid, comment and project sid, with Lombok @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.room;

import lombok.Data;

import java.io.Serializable;

/**
 * Description:
 * 管家点赞
 */

@Data
public class StewardGoodParam implements Serializable{
    private static final long serialVersionUID = 1L;
    //管家标识
    private String stewardSid;
    //房间业主sid
    private String ownerSid;
    //点赞说明
    private String comment;
    //项目sid
    private String apartmentSid;
}
