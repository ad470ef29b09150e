/*
 * Result holder for a room owner's name and phone, tagged with the sid of the room they belong to.
 * Fields are set and read directly with no validation; unlike RoomOwnerQueryParam, the room is
 * identified by sid, not number.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

/**
 * Description:房间业主信息对象模型
 */
public class RoomOwnerTo implements Serializable {
    private static final long serialVersionUID = 1L;
    //业主名称
    private String ownerName ;

    //业主手机号
    private String ownerPhone ;

    private String roomSid ;

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setRoomSid(String roomSid) {
        this.roomSid = roomSid;
    }

    public String getRoomSid() {
        return roomSid;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }
}
