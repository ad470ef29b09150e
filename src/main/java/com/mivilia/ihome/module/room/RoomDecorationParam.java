/*
 * Carries the input for a room decoration record: its own identifier, the room, a contact name and
 * phone, start and end dates, and the acting user. Values pass straight through the setters and
 * getters with no checks. Null fields, blank strings, or an endDate earlier than startDate
 * therefore reach whatever consumes the bean unchanged.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;
import java.util.Date;

public class RoomDecorationParam implements Serializable {
    /**
     * Pinned to 1 so Java serialization keeps a fixed identifier for this class.
     */
    private static final long serialVersionUID = 1L;
    private String sid;
    private String roomSid;
    private String contact;
    private String phone;
    /**
     * Date is mutable and is held by reference. Altering the object passed to setStartDate, or the
     * one returned by getStartDate, alters this field too; the same holds for endDate.
     */
    private Date startDate;
    private Date endDate;
    private String userSid;

    /**
     * @param contact the contact to set
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @param roomSid the roomSid to set
     */
    public void setRoomSid(String roomSid) {
        this.roomSid = roomSid;
    }

    /**
     * @param sid the sid to set
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * @param userSid the userSid to set
     */
    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    /**
     * @return the sid
     */
    public String getSid() {
        return sid;
    }

    /**
     * @return the roomSid
     */
    public String getRoomSid() {
        return roomSid;
    }

    /**
     * @return the contact
     */
    public String getContact() {
        return contact;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @return the startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @return the endDate
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * @return the userSid
     */
    public String getUserSid() {
        return userSid;
    }

}
