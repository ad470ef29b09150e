/*
 * Carries the input for creating a neighbor share: its id, its content, the apartment and user it
 * belongs to, and an int giving the share type. Fields are set and read only through plain
 * accessors, which do no validation.
 */
package com.mivilia.ihome.module.neighbor;

import java.io.Serializable;

/**
 * 创建邻里分享参数类
 */
public class NeighborSharedParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sharedSid; // 分享的id

    private String content; // 分享的内容

    private String apartmentSid; // 分享的小区

    private String userSid; // 分享的用户

    /**
     * Being a primitive int, this is 0 until set, so an unset type cannot be told apart from an
     * explicit 0.
     */
    private int sharedFrom; // 分享类型

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Any int value is accepted here, since no range check is done.
     */
    public void setSharedFrom(int sharedFrom) {
        this.sharedFrom = sharedFrom;
    }

    public void setSharedSid(String sharedSid) {
        this.sharedSid = sharedSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }


    public int getSharedFrom() {
        return sharedFrom;
    }

    public String getSharedSid() {
        return sharedSid;
    }

    public String getContent() {
        return content;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getUserSid() {
        return userSid;
    }
}
