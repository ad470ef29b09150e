/*
 * Serializable log entry for one task, linked to it by task sid, with a source user and a target
 * user, an int log type, an int task source, a description and a creation time. It only holds
 * values; TaskTo carries a list of these entries as its history.
 */
package com.mivilia.ihome.module.task;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.util.Date;

public class TaskLogTo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String logSid;
	private String taskSid;
	/**
	 * taskFrom and taskTo are UserBasicTo objects held by reference, and each stays null until its
	 * setter is called.
	 */
	private UserBasicTo taskFrom;
	private UserBasicTo taskTo;
	/**
	 * logType and taskSource are plain ints that default to 0, and this class does not check their
	 * range.
	 */
	private int logType;
	private String logDesc;
	private int taskSource;
	/**
	 * The same Date instance is stored and returned, so changing it on either side changes this
	 * entry's time.
	 */
	private Date createdOn;

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setLogDesc(String logDesc) {
		this.logDesc = logDesc;
	}

	public void setLogSid(String logSid) {
		this.logSid = logSid;
	}

	public void setLogType(int logType) {
		this.logType = logType;
	}

	public void setTaskFrom(UserBasicTo taskFrom) {
		this.taskFrom = taskFrom;
	}

	public void setTaskSid(String taskSid) {
		this.taskSid = taskSid;
	}

	public void setTaskSource(int taskSource) {
		this.taskSource = taskSource;
	}

	public void setTaskTo(UserBasicTo taskTo) {
		this.taskTo = taskTo;
	}
	
	public String getLogSid() {
		return logSid;
	}
	
	public int getLogType() {
		return logType;
	}
	
	public String getTaskSid() {
		return taskSid;
	}
	
	public int getTaskSource() {
		return taskSource;
	}
	
	public UserBasicTo getTaskFrom() {
		return taskFrom;
	}
	
	public UserBasicTo getTaskTo() {
		return taskTo;
	}

	public Date getCreatedOn() {
		return createdOn;
	}
	
	public String getLogDesc() {
		return logDesc;
	}
}
