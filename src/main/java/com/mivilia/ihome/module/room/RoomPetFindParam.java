/*
 * Lookup input for pets, scoped by user sid and community sid. Both are plain strings with direct
 * accessors, so either may be null or empty when it arrives.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

/**
 * Description: 根据用户获取宠物信息的参数
 */
public class RoomPetFindParam implements Serializable {

    private static final long serialVersionUID = 1L;
    //用户的标识
    private String userSid;
    //社区代码
    private String  apartmentSid;

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getUserSid() {
        return userSid;
    }
}
