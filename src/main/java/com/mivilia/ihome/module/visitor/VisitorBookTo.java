/*
 * Holds ten string fields with plain accessors for one entry. Compared with the input record in
 * the same package, it adds sid, apartmentName and createdOn, and it uses visitorName, visitorTel
 * and visitorPlateNo in place of name, tel and plateNo. Copying between the two therefore needs
 * explicit field-by-field mapping rather than same-name property copying.
 */
package com.mivilia.ihome.module.visitor;

import java.io.Serializable;

public class VisitorBookTo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String sid;
    private String apartmentSid; //小区
    /**
     * Stored beside apartmentSid, and nothing here keeps the two consistent.
     */
    private String apartmentName;
    private String entryDoor; //门口机
    private String roomNo;    //本小区房屋编号
    private String visitorName;
    private String visitorTel;
    private String visitorPlateNo;
    /**
     * Uses the same single-string form as the input record's images field.
     */
    private String images;
    /**
     * Plain text: this class neither parses nor formats the time.
     */
    private String createdOn;

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setEntryDoor(String entryDoor) {
        this.entryDoor = entryDoor;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public void setVisitorPlateNo(String visitorPlateNo) {
        this.visitorPlateNo = visitorPlateNo;
    }

    public void setVisitorTel(String visitorTel) {
        this.visitorTel = visitorTel;
    }

    public String getSid() {
        return sid;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public String getEntryDoor() {
        return entryDoor;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorTel() {
        return visitorTel;
    }

    public String getVisitorPlateNo() {
        return visitorPlateNo;
    }

    public String getImages() {
        return images;
    }

    public String getCreatedOn() {
        return createdOn;
    }
}
