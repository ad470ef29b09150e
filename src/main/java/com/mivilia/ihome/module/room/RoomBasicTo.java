/*
 * Holds a room's identifier, number, status text and owner name as a plain serializable bean with
 * hand-written accessors. Each setter stores its argument unchanged, and each getter returns the
 * stored value, so null goes in and comes back out as is.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

public class RoomBasicTo implements Serializable {

    /**
     * Pinned to 1 so Java serialization does not derive an identifier from the class shape; a
     * reader must carry the same value.
     */
    private static final long serialVersionUID = 1L;
    private String roomSid;
    private String roomNo;
    private String statusStr;
    private String ownerName;

    /**
     * No other constructor exists, so instances start with every field null and are filled through
     * the setters.
     */
    public RoomBasicTo() {
        super();
    }

    /**
     * @param ownerName the ownerName to set
     */
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * @param roomNo the roomNo to set
     */
    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * @param roomSid the roomSid to set
     */
    public void setRoomSid(String roomSid) {
        this.roomSid = roomSid;
    }

    /**
     * @param statusStr the statusStr to set
     */
    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * @return the roomSid
     */
    public String getRoomSid() {
        return roomSid;
    }

    /**
     * @return the roomNo
     */
    public String getRoomNo() {
        return roomNo;
    }

    /**
     * @return the statusStr
     */
    public String getStatusStr() {
        return statusStr;
    }

    /**
     * @return the ownerName
     */
    public String getOwnerName() {
        return ownerName;
    }

}
