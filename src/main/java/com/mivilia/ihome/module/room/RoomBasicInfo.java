/*
 * Carries a work order's identifier, apartment identifier and name, status, creator, creation time
 * and task name as a serializable bean. Lombok's @Data and @ToString generate its accessors,
 * equals, hashCode and string form at compile time.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.ToString;

@Data
@ToString()
public class RoomBasicInfo implements Serializable{

    /**
     * 发送工单编号
     */
    private String sendOrderId;
    /**
     * 公寓编号
     */
    private String apartmentSid;
    /**
     * 公寓名称
     */
    private String apartmentName;
    /**
     * service order status
     */
    private String serviceStatus;
    /**
     * 创建人
     */
    private String createdBy;
    /**
     * 创建时间
     */
    private Date createdTime;
    /**
     * 任务名称
     */
    private String taskName;
}
