/*
 * Carries the details of a report filed against an owner: the reported owner, the apartment, the
 * reason, the images and the reporting user. Each field is a plain string, set and read through
 * getters and setters that make no checks.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class OwnerReportParam implements Serializable {

    private static final long serialVersionUID = 1L;

    // 愿意报告用户SID
    private String ownerSid;
    // 公寓SID
    private String apartmentSid;
    // 原因
    private String reason;
    // 图片 逗号分隔
    private String image;
    // 举报者UserSid
    private String userSid;

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    /**
     * The value is stored as given; any splitting of the comma-separated list happens where it is
     * read.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setOwnerSid(String ownerSid) {
        this.ownerSid = ownerSid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getOwnerSid() {
        return ownerSid;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getReason() {
        return reason;
    }

    public String getImage() {
        return image;
    }

    public String getUserSid() {
        return userSid;
    }
}
