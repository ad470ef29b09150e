/*
 * Declares three public static final string constants that any class can read but never reassign.
 */
package com.mivilia.common.application;

public class KeyValue {
    /**
     * USER信息
     */
    public static final String KEY_IS_LOGIN_INFO = "info";
    public static final String KEY_APARTMENT_DATA = "param";
    public static final String KEY_USER_INFO = "userInfo";

}
