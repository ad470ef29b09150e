/*
 * Identifies a room by apartment identifier and room number, together with a user identifier, as a
 * serializable request parameter.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

public class RoomFollowParam implements Serializable{

    private static final long serialVersionUID = 1L;
    private String apartmentSid;
    /**
     * Unlike the other room parameter beans, this one names the room by apartmentSid plus roomNo
     * and has no roomSid field. Both values are stored as given, with no check that they match an
     * existing room.
     */
    private String roomNo;
    private String userSid;
    /**
     * @param apartmentSid the apartmentSid to set
     */
    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }
    /**
     * @param roomNo the roomNo to set
     */
    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
    /**
     * @param userSid the userSid to set
     */
    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }
    
    /**
     * @return the apartmentSid
     */
    public String getApartmentSid() {
        return apartmentSid;
    }
    /**
     * @return the roomNo
     */
    public String getRoomNo() {
        return roomNo;
    }
    /**
     * @return the userSid
     */
    public String getUserSid() {
        return userSid;
    }
}
