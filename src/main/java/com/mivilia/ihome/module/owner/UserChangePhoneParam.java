/*
 * Carries a request to change a user's phone number: the user SID, the new number, a verification
 * code and a password, all plain strings with no checks.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class UserChangePhoneParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户SID */
    private String userSid;
    /** 电话号码 */
    private String phoneNo;
    /** 验证码 */
    private String veriCode;
    /** 密码  1\2 确认身份拿对应的手机发验证码   3\4 确认身份验密码  */
    private String password;

    /**
     * Per the field note, steps 1 and 2 confirm identity with a code sent to the current phone,
     * and steps 3 and 4 confirm it with this password. On the code path this field can be left
     * null.
     */
    public void setPassword(String password) {
        this.password = password;
    }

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

    public String getPassword() {
        return password;
    }
}
