/*
 * Carries a request to bind a phone number to a user: the user SID, the number and its
 * verification code, each a string set and read as given.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class UserBindPhoneParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户SID */
    private String userSid;
    /** 电话号码 */
    private String phoneNo;
    /** 验证码 */
    private String veriCode;

    /**
     * No format or length check is made here; null or empty values pass through unchanged.
     */
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public void setVeriCode(String veriCode) {
        this.veriCode = veriCode;
    }

    public String getUserSid() {
        return userSid;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getVeriCode() {
        return veriCode;
    }

}
