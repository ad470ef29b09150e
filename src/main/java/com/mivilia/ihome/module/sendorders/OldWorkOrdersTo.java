/*
 * Serializable holder for one old dispatch work order, with accessors, equals, hashCode and
 * toString generated by Lombok @Data.
 */
package com.mivilia.ihome.module.sendorders;

import com.mivilia.ihome.module.property.PropertyServiceOrderStatus;
import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 旧的派工单
 * 
 */
@Data
public class OldWorkOrdersTo implements Serializable{
	
	/**
	 * With no serialVersionUID declared, Java derives one from the class shape, so adding or
	 * removing fields makes older serialized copies fail to deserialize.
	 */
	private String comeFrom;// 来自模块
	private String id; // 派工单ID
	private String apartmentId; // 房产ID
	private String apartmentName; // 房产名称
	private String name;
	private String createUserName; // 创建人
	private Date createdOn; // 创建时间
	/**
	 * Unlike createdOn, this is a java.sql.Timestamp, a subclass of Date.
	 */
	private Timestamp endTime; // 完成时间
	private String bookingTime; // 期望服务时间
	private int daoJiaIndex; // 到家标志
	private int temporaryIndex; // 临时工单
	private int planIndex; // 计划工单
	
	/**
	 * Every int field defaults to 0 when not set.
	 */
	private int workOrderType;
	private int screenIndex;
	private int screenDaoJiaIndex;
	private int ScreenTemporaryIndex;
	
	private int initialValue;
	private String temporaryServiceStatus;
	
	/**
	 * An object reference, so it stays null until set.
	 */
	private PropertyServiceOrderStatus daoJiaServiceStatus;
	
	private int taskServiceStatus; // 任务排程的服务状态
	
	//0：旧工单，1：新工单
	private int oldAndNewOrderFlag;
	
	//优先级：正常 1; 加急 2 ；高端3
	private int priority;
}
