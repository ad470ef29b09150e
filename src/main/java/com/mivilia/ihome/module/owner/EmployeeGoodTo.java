/*
 * Serializable result for one stored rating entry: its identifier, its author as a UserBasicTo,
 * and its creation Date. Unlike EmployeeCommentTo, it has no text field.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;
import java.util.Date;

/**
 * @description 员工好评返回对象
 */
public class EmployeeGoodTo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				sid;
	private UserBasicTo			createdby;
	/**
	 * The Date is stored and returned by reference, so changing the returned object changes this
	 * record too.
	 */
	private Date				createdOn;

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCreatedby(UserBasicTo createdby) {
		this.createdby = createdby;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public UserBasicTo getCreatedby() {
		return createdby;
	}

}
