/*
 * Stand-in for the Wukong IM SDK's ALoginParam (no registry serves the SDK): the signed sign-in
 * data the app's server hands out for the IM service.
 */
package com.alibaba.wukong.auth;

public class ALoginParam {
    public String domain;
    public long openId;
    public String nonce;
    public long timestamp;
    public String signature;
}
