package com.mivilia.ihome.module.owner;

import lombok.Data;

import java.io.Serializable;

/**
 * 注册验证参数
 */
@Data
public class RegVerCodeParam implements Serializable {

    /** 用户Sid */
    private String uid;
    /** 公寓SID */
    private String apartmentSid;
    /** 手机号 */
    private String phoneNo;
}
