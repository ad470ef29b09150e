/*
 * Completion report for a service order: the handler, a description, semicolon-joined images and a
 * fee held as a long.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 服务单处理完成参数
 */
@Data
public class ServiceHandleParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serviceSid;
    private String groupUserSid;
    private String processDesc;
    /** 图片, 以 ; 分隔 */
    private String processImage;
    /** 费用(元) */
    private long servicePrice;
}
