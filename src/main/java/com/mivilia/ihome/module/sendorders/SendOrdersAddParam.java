/*
 * Holds the input for creating a service order as a Lombok bean. Jackson reads the date only in
 * yyyy-MM-dd form in GMT+8, so any time of day is dropped. Primitive price, worker and priority
 * fields fall back to zero when the JSON leaves them out.
 */
package com.mivilia.ihome.module.sendorders;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class SendOrdersAddParam  implements Serializable {

    /**
     * Kept fixed so Java serialization still accepts instances written before compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /** 服务请求/上门维修、特约维修、公共报修 */
    private String workOrderTypeId;
    /** 公寓的id */
    private String apartmentSid;
    /** 维修类别的服务项目 */
    private String workOrderClassification;
    /** 维修类别的服务项目名称 */
    private String workOrderClassificationName;
    /** 截止时间 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date startTime;
    /** 房间号 */
    private String roomNo;
    /** 订单金额 */
    private double workOrderPrice;
    /* 问题描述*/
    private String workContent;
    /** 图片*/
    private String workOrderImage;
    /** 维修工*/
    private int assignedTo;
    /** 客户sid*/
    private  String ownerSid;
    /** 操作人员 */
    private String createdBy;
    /** 是否加急 */
    private int priority;
}
