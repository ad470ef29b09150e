/*
 * Inbound pet record: the pet's sid, its room's sid, descriptive strings, an image reference, two
 * yes/no flags and the acting user's sid. Every value is stored as given; the two flags are
 * primitive booleans and read false when never set.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

/**
 * Description: 接收到的宠物参数模型
 */
public class RoomPetParam implements Serializable {

    private static final long serialVersionUID = 1L;
    //宠物的sid
    private String petSid;
    //房间的sid
    private String roomSid;
    //名字
    private String name;
    //品种
    private String variety;
    //颜色
    private String color;
    //照片信息
    private String image;
    //有无证件
    private boolean isCredential;
    //有无疫苗
    private boolean isVaccines;
    //用户的标识
    private String userSid ;

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The field is isCredential, but the accessor pair is setCredential and isCredential, so under
     * JavaBeans naming the property is called credential. A name-matching binder looks for
     * credential, not isCredential.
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

    public void setPetSid(String petSid) {
        this.petSid = petSid;
    }

    public void setRoomSid(String roomSid) {
        this.roomSid = roomSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    /**
     * Same naming as credential: the field is isVaccines, but the bean property is vaccines.
     */
    public void setVaccines(boolean vaccines) {
        isVaccines = vaccines;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getPetSid() {
        return petSid;
    }

    public String getRoomSid() {
        return roomSid;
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

    /**
     * Reads the primitive flag, so an unset value reports false rather than unknown.
     */
    public boolean isCredential() {
        return isCredential;
    }

    public boolean isVaccines() {
        return isVaccines;
    }

    public String getUserSid() {
        return userSid;
    }
}
