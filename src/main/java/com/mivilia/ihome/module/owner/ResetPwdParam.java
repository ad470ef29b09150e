/*
 * Carries a password reset request: the account, the new password and the verification code, plus
 * three fields marked deprecated. Every field is a string with a plain setter and getter, and
 * nothing is validated or derived here.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class ResetPwdParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 帐号 */
    private String account;
    /** 密码 */
    private String pwd;
    /** 验证码 */
    private String veriCode;

    /** 用户sid */
    @Deprecated
    private String uid;

    /** 公寓sid */
    @Deprecated
    private String apartmentSid;

    /** 手机号 */
    @Deprecated
    private String phoneNo;


    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The deprecated uid, apartmentSid and phoneNo accessors still store and return values.
     * Callers that use them keep working but get deprecation warnings.
     */
    @Deprecated
    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    @Deprecated
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Deprecated
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVeriCode(String veriCode) {
        this.veriCode = veriCode;
    }

    @Deprecated
    public String getApartmentSid() {
        return apartmentSid;
    }

    @Deprecated
    public String getUid() {
        return uid;
    }

    @Deprecated
    public String getPhoneNo() {
        return phoneNo;
    }

    public String getAccount() {
        return account;
    }

    public String getPwd() {
        return pwd;
    }

    public String getVeriCode() {
        return veriCode;
    }
}
