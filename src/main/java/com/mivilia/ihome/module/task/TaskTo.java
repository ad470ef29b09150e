/*
 * Serializable record for one task, used for the entries of CategoryTaskTo. It carries the task,
 * action, category and apartment sids, scheduling dates, priority and status codes, the owner and
 * assigner users, check items, images, a follow value and the task's log history. Each setter
 * stores its argument unchanged and each getter returns it, so lists, Dates and user objects are
 * shared with whoever set them.
 */
package com.mivilia.ihome.module.task;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TaskTo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String taskSid;// 任务主键
	private String actionSid;// 子工单主键
	private String categorySid;// 工单类型
	private String apartmentSid;// 公寓主键
	private String apartmentName;
	private String taskName;// 任务名
	/**
	 * startDate and endDate are kept apart from taskStartTime and taskAssignTime below, and
	 * nothing here enforces any order among these dates.
	 */
	private Date startDate;// 开始时间
	private Date endDate;// 结束时间
	private String remark;// 备注
	/**
	 * A primitive int that defaults to 0; TaskAssignParam.intPriority produces 0 or 1 for known
	 * priority text, but this class does not link to it or check the value.
	 */
	private int taskPriority;// 紧急
	/**
	 * An int status code that is 0 when unset; TaskFindParam filters on a list of Integer codes.
	 */
	private int taskStatus;// 状态
	/**
	 * The owner and the assigner are UserBasicTo references and stay null until set.
	 */
	private UserBasicTo taskOwner;// 所属人员(处理人)
	private Date taskStartTime;// 任务开始时间
	private Date taskAssignTime;// 任务分配时间
	private UserBasicTo taskAssigner;// 分配人
	/**
	 * Uses the same TaskCheckItemTo list type as TaskSaveParam.items, so saved items fit here
	 * without conversion.
	 */
	private List<TaskCheckItemTo> items;// 检验数据项
	/**
	 * Images are held as a single String, as in TaskSaveParam.
	 */
	private String images;// 图片
	private Date createdOn;// 创建时间
	/**
	 * An int with a default of 0; no range is checked here.
	 */
	private int follow;
	/**
	 * The log history, holding TaskLogTo entries by reference; it is null until setLogs is called,
	 * so readers of getLogs must handle null.
	 */
	private List<TaskLogTo> logs;
	
	public void setActionSid(String actionSid) {
		this.actionSid = actionSid;
	}

	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setCategorySid(String categorySid) {
		this.categorySid = categorySid;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setItems(List<TaskCheckItemTo> items) {
		this.items = items;
	}

	public void setLogs(List<TaskLogTo> logs) {
		this.logs = logs;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setTaskAssignTime(Date taskAssignTime) {
		this.taskAssignTime = taskAssignTime;
	}

	public void setTaskAssigner(UserBasicTo taskAssigner) {
		this.taskAssigner = taskAssigner;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTaskOwner(UserBasicTo taskOwner) {
		this.taskOwner = taskOwner;
	}

	public void setTaskPriority(int taskPriority) {
		this.taskPriority = taskPriority;
	}

	public void setTaskSid(String taskSid) {
		this.taskSid = taskSid;
	}

	public void setTaskStartTime(Date taskStartTime) {
		this.taskStartTime = taskStartTime;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getTaskSid() {
		return taskSid;
	}
	
	public String getCategorySid() {
		return categorySid;
	}
	
	public String getActionSid() {
		return actionSid;
	}
	
	public String getApartmentSid() {
		return apartmentSid;
	}
	
	public String getApartmentName() {
		return apartmentName;
	}
	
	public String getTaskName() {
		return taskName;
	}
	
	public int getTaskPriority() {
		return taskPriority;
	}
	
	public int getTaskStatus() {
		return taskStatus;
	}
	
	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public UserBasicTo getTaskOwner() {
		return taskOwner;
	}
	
	public Date getTaskStartTime() {
		return taskStartTime;
	}
	
	public Date getTaskAssignTime() {
		return taskAssignTime;
	}
	
	public UserBasicTo getTaskAssigner() {
		return taskAssigner;
	}
	
	public List<TaskCheckItemTo> getItems() {
		return items;
	}
	
	public String getImages() {
		return images;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public Date getCreatedOn() {
		return createdOn;
	}
	
	public int getFollow() {
		return follow;
	}

	public List<TaskLogTo> getLogs() {
		return logs;
	}
}
