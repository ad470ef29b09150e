/*
 * Outbound pet record that mirrors RoomPetParam's descriptive fields and flags. It drops userSid,
 * names the pet identifier sid instead of petSid, and adds the room's display name next to its
 * sid. Fields are plain, with direct accessors; the booleans read false when never set.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

/**
 * Description: 宠物的返回模型
 */
public class RoomPetTo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Named sid here but petSid in RoomPetParam, so copying between them by matching property
     * names leaves this unset.
     */
    private String sid ;
    //宠物的名字
    private String name ;
    //品种
    private String variety;
    //颜色
    private String color ;
    //照片信息
    private String image ;
    //房间的标识
    private String roomSid ;
    //房间的名字
    private String roomName ;
    //有无证件
    private boolean isCredential ;
    //有无疫苗
    private boolean isVaccines ;

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The accessors make the bean property credential, not isCredential, as in RoomPetParam.
     */
    public void setCredential(boolean credential) {
        isCredential = credential;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Has no counterpart in RoomPetParam, so it must be filled from room data separately.
     */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomSid(String roomSid) {
        this.roomSid = roomSid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVaccines(boolean vaccines) {
        isVaccines = vaccines;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getSid() {
        return sid;
    }

    public String getRoomSid() {
        return roomSid;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getName() {
        return name;
    }

    public String getVariety() {
        return variety;
    }

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }

    public boolean isCredential() {
        return isCredential;
    }

    public boolean isVaccines() {
        return isVaccines;
    }
}
