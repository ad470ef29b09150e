/*
 * Query input for steward details, combining community sid, owner sid, room number and steward sid
 * as plain strings with Lombok-generated accessors, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.room;

import lombok.Data;

import java.io.Serializable;

/**
 * Description:
 * 查询管家信息
 */
@Data
public class StewardInfoParam implements Serializable{
    private static final long serialVersionUID = 1L;
    //社区SId
    private String apartmentSid;
    //业主标识
    private String ownerSid;
    //房间号码
    private String roomNo;
    //管家标识
    private String stewardSid;
}
