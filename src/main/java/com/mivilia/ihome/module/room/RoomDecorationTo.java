/*
 * Carries a room decoration record outward: identifiers, the room number alongside the room
 * identifier, contact details, start and end dates, and a remark. It mirrors RoomDecorationParam
 * but adds roomNo and remark and has no userSid, so copying between the two must map those fields
 * by hand. No constructor is declared, so Java's default no-argument one is used and every field
 * starts as null.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;
import java.util.Date;

public class RoomDecorationTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sid;
    private String roomSid;
    private String roomNo;
    private String contact;
    private String phone;
    /**
     * startDate and endDate share the caller's Date objects in both directions, because the
     * setters store the reference and the getters return that same reference.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Free text, stored as given; no length or content rule is enforced here.
     */
    private String remark;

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
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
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
     * @return the roomNo
     */
    public String getRoomNo() {
        return roomNo;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @return the contact
     */
    public String getContact() {
        return contact;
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
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

}
