/*
 * Serializable parameter that bundles a task sid, category sids, an apartment sid, a send-orders
 * id, an index, a title filter and a user sid; each setter stores its argument directly, and each
 * getter returns that same value or reference.
 */
package com.mivilia.ihome.module.task;

import java.io.Serializable;
import java.util.List;

public class TaskFollowParam implements Serializable{

	private static final long serialVersionUID = 1L;
	private String taskSid;
	/**
	 * Kept by reference, so edits to the caller's list after setCategorySids show through
	 * getCategorySids.
	 */
	private List<String> categorySids;
	private String apartmentSid;
	private String sendOrdersId;
	/**
	 * A primitive int, so it is 0 when unset, while the String and list fields stay null.
	 */
	private int index;
	private String filterTitle;
	private String userSid;
	
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setSendOrdersId(String sendOrdersId) {
		this.sendOrdersId = sendOrdersId;
	}
	
	public void setTaskSid(String taskSid) {
		this.taskSid = taskSid;
	}
	
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setCategorySids(List<String> categorySids) {
		this.categorySids = categorySids;
	}

	public void setFilterTitle(String filterTitle) {
		this.filterTitle = filterTitle;
	}
	
	public int getIndex() {
		return index;
	}
	
	public String getTaskSid() {
		return taskSid;
	}
	
	public String getApartmentSid() {
		return apartmentSid;
	}
	
	public String getFilterTitle() {
		return filterTitle;
	}
	
	public List<String> getCategorySids() {
		return categorySids;
	}

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	
	public String getUserSid() {
		return userSid;
	}
	
	public String getSendOrdersId() {
		return sendOrdersId;
	}
	
}
