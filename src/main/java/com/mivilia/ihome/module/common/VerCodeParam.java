/*
 * Request to send a verification code to a phone, with a type code and a customName.
 */
package com.mivilia.ihome.module.common;

import lombok.Data;

import java.io.Serializable;

/**
 * 发送验证码参数
 */
@Data
public class VerCodeParam implements Serializable {

    private String phone;

    /** 验证码类型 */
    private int type;

    private String customName;
}
