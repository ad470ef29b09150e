/*
 * Login request for the IM service, carrying the device type and an openId.
 */
package com.mivilia.ihome.module.chat;

import java.io.Serializable;

import lombok.Data;

/**
 * IM 登录参数
 */
@Data
public class ImLoginParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 设备类型 */
    private String devType;
    private String openId;
}
