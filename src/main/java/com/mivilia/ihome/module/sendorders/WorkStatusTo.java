/*
 * Serializable record of one work-order status change. It links the record's sid to its work order
 * and user and keeps its creation time, with accessors from Lombok @Data.
 */
package com.mivilia.ihome.module.sendorders;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 工单状态变化流程对象
 *
 */
@Data
public class WorkStatusTo implements Serializable {
  private String workStatusId;        // 状态变化流程记录sid
  private String workOrderSid;        // 工单sid
  private String userSid;             // 用户sid
  private Date createOn;            // 记录创建时间
	
	

}
