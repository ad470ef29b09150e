/*
 * Carries a login request: an apartment SID, a user SID, an account number and a password, each a
 * plain string.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class UserLoginParam implements Serializable{

    private static final long serialVersionUID = 1L;
    /** 公寓SID */
    private String apartmentSid;
    /** 用户SID */
    private String userSid;
    /** 用户账号 */
    private String userNo;
    /** 用户密码 */
    private String userPwd;

    /**
     * Setters assign values with no trimming or validation, so a null or empty field stays that
     * way until a reader checks it.
     */
    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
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

    public String getUserNo() {
        return userNo;
    }

    public String getUserPwd() {
        return userPwd;
    }
}
