/*
 * Holds eight string fields with plain accessors and no validation, so every value, empty or null
 * included, is stored exactly as given.
 */
package com.mivilia.ihome.module.visitor;

import java.io.Serializable;

public class VisitorBookParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userSid;
    private String apartmentSid; //小区
    private String entryDoor; //门口机
    private String roomNo;    //本小区房屋编号
    private String name;
    /**
     * Kept as a String, so leading zeros and characters such as a plus sign survive.
     */
    private String tel;
    private String plateNo;
    /**
     * A single String that nothing in this class splits or checks, so any packing of several
     * images into it is left to its callers.
     */
    private String images;

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setEntryDoor(String entryDoor) {
        this.entryDoor = entryDoor;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getEntryDoor() {
        return entryDoor;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getImages() {
        return images;
    }

    public String getUserSid() {
        return userSid;
    }
}
