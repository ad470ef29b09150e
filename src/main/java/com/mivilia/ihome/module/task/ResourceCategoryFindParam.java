/*
 * Serializable query parameter carrying an apartment sid, a user sid and a flag for also fetching
 * the actions held inside each category; its fields are plain stored values.
 */
package com.mivilia.ihome.module.task;

import java.io.Serializable;

/**
 * 查询工单类型所属工单
 *
 */
public class ResourceCategoryFindParam implements Serializable{

	private static final long serialVersionUID = 1L;
	private String apartmentSid;// 公寓主键
	/**
	 * A primitive boolean, so it reads false when setHoldAction is never called.
	 */
	private boolean holdAction;// 是否需要工单内子工单
	private String userSid;
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	public void setHoldAction(boolean holdAction) {
		this.holdAction = holdAction;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public boolean isHoldAction() {
		return holdAction;
	}
	public String getUserSid() {
		return userSid;
	}
	
}
