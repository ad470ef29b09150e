package com.mivilia.ihome.module.sendorders;

import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessTo;
import com.mivilia.ihome.module.technologicalprocess.TimingTo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 派工单(待办/历史列表中的一条)
 */
@Data
public class SendOrdersTo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 派工单sid */
    private String sendOrderSid;
    /** 任务名称, 也用作"历史未完成工单"/"当天未完成工单"分组标题 */
    private String taskName;
    /** 工单类型 1/2/3 */
    private String workOrderTypeId;
    private String apartmentSid;
    private String apartmentName;
    /** 服务状态: unclaimed, wait, underway, suspended, evlauated, finish, unfinish, revoke */
    private String serviceStatus;
    /** 优先级: 正常 1; 加急 2 */
    private int priority;
    /** 工单价格 */
    private double workOrderPrice;
    /** 工作内容(计划工单的检查项 JSON) */
    private String workContent;
    /** 检查项 JSON */
    private String checkItems;
    /** 图片, 以 ; 分隔 */
    private String workOrderImage;
    /** 处理结果图片 */
    private String workResultImage;
    /** 处理说明 */
    private String processDesc;
    /** 创建人 */
    private String createdBy;
    private String createdUserId;
    /** 派单时间 */
    private Date createdTime;
    /** 开始(接单)时间 */
    private Date receiveTime;
    /** 截止时间 */
    private Date endTime;
    /** 总用时 */
    private String sumUseTime;
    private String currentTime;
    /** 1: 已关注 2: 未关注 */
    private int isFollow;
    /** 评价人 */
    private String evaluaterId;
    /** 客户 */
    private String ownerSid;
    private String ownerImage;
    private String phone;
    /** 未完成总条数 */
    private int unfinishIndex;
    /** 列表展开标志 */
    private int initialValue;
    private List<TimingTo> timingToList;
    private List<TechnologicalProcessTo> processToList;
    private List<OldWorkOrdersTo> oldWorkOrdersToList;
    /** 临时工单 */
    private ServiceMainExpandTo serviceMainExpandTo;
    /** 到家工单 */
    private PropertyServiceOrderTo propertyServiceOrderTo;
}
