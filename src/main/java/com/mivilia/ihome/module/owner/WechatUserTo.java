/*
 * Holds a reply's error code, expiry, error message, openid, session_key and attached user info as
 * public fields, which callers read and write directly without accessors. The snake_case names let
 * Jackson match JSON keys spelled the same way.
 */
package com.mivilia.ihome.module.owner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties
public class WechatUserTo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int errcode;
    public int expires_in;

    public String errmsg;
    public String openid;
    public String session_key;
    public UserInfoTo userInfo;

    @Override
    public String toString() {
        // Prints every field in declaration order; userInfo appears through its own toString, or
        // as null.
        return "WechatUserTo(" +
                "errcode=" + errcode +
                ", expires_in=" + expires_in +
                ", errmsg=" + errmsg +
                ", openid=" + openid +
                ", session_key=" + session_key +
                ", userInfo=" + userInfo +
                ')';
    }
}
