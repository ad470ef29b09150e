/*
 * Serializable request bean for submitting a patrol record with its point, apartment, type,
 * reason, images, patroller and scan details, plus int flags.
 */
package com.mivilia.ihome.module.housekeeperPatrol;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates the accessors, and the int flags default to 0, which isAreaOrPatrol treats as
 * no new point.
 */
@Data
public class HousekeeperPatrolParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 巡查点sid
     **/
    private String areaSid;
    /**
     * 添加时间
     **/
    private Date addTime;
    /**
     * 事由
     **/
    private String patrolDesc;
    /**
     * 巡更图片 多张图片","隔开
     **/
    private String patrolImage;
    /**
     * 巡更人员
     **/
    private String createdBy;
    /**
     * 业主名称 选填
     **/
    private String ownerName;
    /**
     * 巡查点序号
     **/
    private String areaName;
    /**
     * 小区sid
     **/
    private String apartmentSid;
    /**
     * 巡更类型 sid
     **/
    private String patrolTypeSid;
    /**
     * 是否新建巡查项  1：新建  0-2不新建
     **/
    private int isAreaOrPatrol;
    /**
     * Primitive int, so an unset index reads as 0.
     */
    private int index;
    /**
     * 扫码日期
     */
    private String date;
    /**
     * 扫码参数
     */
    private String dictionarySid;
    /**
     * 是否是微信
     */
    private int isWechat;
}
