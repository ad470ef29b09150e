/*
 * Sends a service order back as unsatisfactory, with the owner's reason and semicolon-joined
 * images.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 服务单退回(不满意)参数
 */
@Data
public class ServiceReturnParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serviceSid;
    private String ownerSid;
    private String returnDesc;
    /** 图片, 以 ; 分隔 */
    private String returnImages;
}
