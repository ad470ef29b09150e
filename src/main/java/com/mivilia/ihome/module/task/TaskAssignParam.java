/*
 * Serializable parameter for assigning one or more tasks by sid, with a handler, a priority string
 * and the acting user's sid; intPriority turns the priority text into a number.
 */
package com.mivilia.ihome.module.task;

import java.io.Serializable;
import java.util.List;

public class TaskAssignParam implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<String> taskSids;// 任务工单主键
	private String handler;// 处理种类
	private String priority;// 优先级
	private String userSid;
	public void setHandler(String handler) {
		this.handler = handler;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public void setTaskSids(List<String> taskSids) {
		this.taskSids = taskSids;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public List<String> getTaskSids() {
		return taskSids;
	}
	public String getHandler() {
		return handler;
	}
	public String getUserSid() {
		return userSid;
	}
	public String getPriority() {
		return priority;
	}
	/**
	 * "normal" gives 0, "urgency" gives 1, and anything else, including null or "Urgency" with a
	 * capital letter, gives -1; equals is called on the literal, so a null priority does not
	 * throw.
	 */
	public int intPriority(){
		return "normal".equals(priority)?0:"urgency".equals(priority)?1:-1;
	}
}
