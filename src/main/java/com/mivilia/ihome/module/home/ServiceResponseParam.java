/*
 * Serializable Lombok data holder for one employee's progress reply to a new service order: reply
 * text, images, a priority and order ids.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 各用户对于新单据的进度回复
 * 
 */
@Data
public class ServiceResponseParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String groupUserSid;//员工id
	private String serviceSid;//服务单id
	private int priority;
	private String responseDesc;//回复内容
	private String responseImages;//图片
	/**
	 * Kept alongside the single serviceSid as a separate field; nothing in this class ties the two
	 * together.
	 */
	private List<String> serviceSids;
}
