/*
 * Serializable filter for querying tasks, holding an optional task sid, the current user's sid,
 * lists of apartment sids and status codes, and an index; it stores values as given and does no
 * filtering itself.
 */
package com.mivilia.ihome.module.task;

import java.io.Serializable;
import java.util.List;

/**
 * 条件查询工单参数 
 *
 */
public class TaskFindParam implements Serializable{
 
	private static final long serialVersionUID = 1L;
	
	private String taskSid;
	private String userSid;// 当前登录用户主键
	private List<String> apartments;
	/**
	 * The codes are boxed Integers, so entries may be null; the list itself is null until set.
	 */
	private List<Integer> status;
	/**
	 * A primitive int, so it is 0 when setIndex is never called.
	 */
	private int index;
	

	public void setIndex(int index) {
		this.index = index;
	}

	public void setApartments(List<String> apartments) {
		this.apartments = apartments;
	}

	public void setStatus(List<Integer> status) {
		this.status = status;
	}

	public void setTaskSid(String taskSid) {
		this.taskSid = taskSid;
	}

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public int getIndex() {
		return index;
	}

	public List<String> getApartments() {
		return apartments;
	}

	public String getTaskSid() {
		return taskSid;
	}

	public String getUserSid() {
		return userSid;
	}

	public List<Integer> getStatus() {
		return status;
	}
}
