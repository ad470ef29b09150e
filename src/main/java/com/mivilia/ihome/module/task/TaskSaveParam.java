/*
 * Serializable parameter for saving work on one task: the task sid, the acting user's sid, a
 * description, an images string and a list of TaskCheckItemTo entries, all stored as given.
 */
package com.mivilia.ihome.module.task;

import java.io.Serializable;
import java.util.List;

public class TaskSaveParam implements Serializable{

	private static final long serialVersionUID = 1L;
	private String taskSid;// 保存工单的主键
	private String userSid;// 当前操作用户
	private String desc;// 保存项
	/**
	 * Images are held as one String rather than a list, and this class neither splits nor parses
	 * it.
	 */
	private String images;// 保存图片
	/**
	 * Null until setItems is called, so callers of getItems must allow for null.
	 */
	private List<TaskCheckItemTo> items;
	
	public void setTaskSid(String taskSid) {
		this.taskSid = taskSid;
	}
	public void setItems(List<TaskCheckItemTo> items) {
		this.items = items;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	
	public String getTaskSid() {
		return taskSid;
	}

	public List<TaskCheckItemTo> getItems() {
		return items;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public String getImages() {
		return images;
	}
	
	public String getUserSid() {
		return userSid;
	}
}
