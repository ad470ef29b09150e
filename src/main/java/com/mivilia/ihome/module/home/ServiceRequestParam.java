/*
 * Creates a service order: apartment and owner, deadline, origin, description, category and type,
 * semicolon-joined images, and an optional link through sourceSid and sourceType to the record
 * that raised it.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 新建服务单(派发任务)参数
 */
@Data
public class ServiceRequestParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String apartmentSid;
    private String ownerSid;
    /** 截止时间 */
    private Date dueDate;
    /** 来源 */
    private String origin;
    private String serviceDesc;
    private String serviceCategory;
    private String typeSid;
    private String typeName;
    /** 图片, 以 ; 分隔 */
    private String serviceImages;
    /** 关联来源, 如计划任务 */
    private String sourceSid;
    /** 来源类型, 如 PLAN_TASK */
    private String sourceType;
}
