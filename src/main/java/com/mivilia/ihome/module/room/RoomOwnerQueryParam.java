/*
 * Query input for finding a room's owner, keyed by community sid and room number rather than room
 * sid; both are plain strings with direct, unchecked accessors.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

/**
 * Description: 房间业主查询参数模型
 */
public class RoomOwnerQueryParam implements Serializable {
    private static final long serialVersionUID = 1L;
    //社区代码
    private String apartmentSid ;
    //房间的号码
    private String roomNo ;

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getRoomNo() {
        return roomNo;
    }
}
