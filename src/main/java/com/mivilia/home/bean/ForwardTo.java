/*
 * Serializable work-order fields, with getters, setters, equals and toString generated by Lombok's
 * @Data.
 */
package com.mivilia.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 转发任务时传给转发页的工单信息
 */
@Data
public class ForwardTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String apartmentSid;
    /** 工单sid */
    private String serviceSid;
    private String userSid;
}
