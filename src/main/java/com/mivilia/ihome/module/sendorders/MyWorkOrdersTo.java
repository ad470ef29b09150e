/*
 * Serializable holder for one of the current user's work orders; Lombok @Data generates its
 * accessors, equals, hashCode and toString, and it nests an evaluation object, timing entries and
 * the user's old work orders.
 */
package com.mivilia.ihome.module.sendorders;

import com.mivilia.ihome.module.propertyevaluate.PropertyEvaluateTo;
import com.mivilia.ihome.module.technologicalprocess.TimingTo;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 
 *统计当前用户我的的工作单
 * 
 */
@Data
public class MyWorkOrdersTo implements Serializable{

	/**
	 * A fixed serialVersionUID lets serialized copies still deserialize after changes that keep
	 * the class compatible.
	 */
	private static final long serialVersionUID = 1L;
	// 派工单ID
	private String sendOrdersId; 
	// 房产ID
	private String apartmentSid; 
	//工单类型
	private String workOrderTypeId;
	//开始时间
	private Date startTime;
	//服务状态
	private String serviceStatus; 
	//创建人
	private String createdBy; 
	//工单价格 
	private double workOrderPrice;
	//任务名称
	private String taskName;
	private PropertyEvaluateTo propertyEvaluateTo; 
	//总使用时间
	private Date sumUseTime;
	private List<TimingTo> timingToList;
	private Date currentTime;
	/**
	 * OldWorkOrdersTo also implements Serializable, so its entries can be serialized along with
	 * this object.
	 */
	private List<OldWorkOrdersTo> oldWorkOrdersToList;
}
