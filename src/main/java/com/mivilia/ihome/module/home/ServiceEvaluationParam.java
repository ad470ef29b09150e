/*
 * Rating of a service order: the owner's text, three integer scores and semicolon-joined images;
 * Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 服务单评价参数
 */
@Data
public class ServiceEvaluationParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serviceSid;
    private String ownerSid;
    private String evaluationDesc;
    /** 三项评分 */
    private int evaluationItem1;
    private int evaluationItem2;
    private int evaluationItem3;
    /** 图片, 以 ; 分隔 */
    private String evaluationImages;
}
