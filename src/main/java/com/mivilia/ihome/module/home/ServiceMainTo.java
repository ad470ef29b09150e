/*
 * Full view of one service order for lists and detail screens: identity, category and status,
 * priority, origin, description and images, fee, timing, creator and responder, the follow flag,
 * and the handling history in histList. The daoJiaIndex and temporaryIndex fields hold the same
 * paging counts as ServiceFindParam, where the second one is spelled temparyIndex, so copying
 * between the two must match the names by hand.
 */
package com.mivilia.ihome.module.home;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 服务单(临时工单/投诉/报修)
 */
@Data
public class ServiceMainTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serviceSid;
    private String apartmentSid;
    /** 服务类别(投诉/报修/派发任务...) */
    private String serviceCategory;
    private String typeName;
    /** 服务状态 */
    private String serviceStatus;
    /** 状态说明 */
    private String statusStr;
    /** 优先级: 0 正常, 1 紧急 */
    private int priority;
    /** 来源 */
    private String origin;
    private String serviceDesc;
    /** 图片, 以 ; 分隔 */
    private String serviceImages;
    /** 业主房号 */
    private String serviceOwnerNo;
    /** 费用 */
    private long servicePrice;
    private Date createdOn;
    /** 已等待时长 */
    private String waitingTime;
    /** 发起人 */
    private UserBasicTo createUser;
    /** 响应人 */
    private UserBasicTo responseUser;
    /** 1: 已关注 */
    private int follow;
    /** 0: 老版工单 */
    private int isNewOrder;
    private String workOrderType;
    /** 分页时已加载的到家工单条数 */
    private int daoJiaIndex;
    /** 分页时已加载的临时工单条数 */
    private int temporaryIndex;
    /** 处理记录 */
    private List<ServiceHistTo> histList;
}
