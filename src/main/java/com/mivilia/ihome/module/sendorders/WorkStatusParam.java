/*
 * Serializable input naming the work order and user whose status flow is queried, with accessors,
 * equals and toString from Lombok @Data.
 */
package com.mivilia.ihome.module.sendorders;

import lombok.Data;

import java.io.Serializable;

/**
 * 获取工单状态变化流程接口，参数
 *
 */
@Data
public class WorkStatusParam implements Serializable {
  private String workOrderSid;  // 工单sid
  private String userSid;       // 用户sid
	
	

}
