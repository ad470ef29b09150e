/*
 * Serializable record for one action, holding its sid, display name and a free-text remark exactly
 * as set; instances fill the action list of ResourceCategoryTo.
 */
package com.mivilia.ihome.module.task;

import java.io.Serializable;

public class TaskActionTo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String actionSid;
	private String actionName;
	/**
	 * Null until setRemark is called.
	 */
	private String remark;
	
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void setActionSid(String actionSid) {
		this.actionSid = actionSid;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getActionSid() {
		return actionSid;
	}

	public String getActionName() {
		return actionName;
	}

	public String getRemark() {
		return remark;
	}
	

}
