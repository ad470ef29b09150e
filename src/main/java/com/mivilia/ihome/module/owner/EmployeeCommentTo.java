/*
 * Serializable result for one stored comment: its identifier, its creation time, its author as a
 * UserBasicTo, and its text.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;
import java.util.Date;

public class EmployeeCommentTo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String sid;
	/**
	 * The Date is stored and returned by reference, so a caller that changes the returned object
	 * also changes this record's value.
	 */
	private Date createdOn;
	/**
	 * Note the lowercase b in createdby; the setCreatedby/getCreatedby accessors follow it, which
	 * matters to anything that binds by property name.
	 */
	private UserBasicTo createdby;
	private String content;
	public void setContent(String content) {
		this.content = content;
	}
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
	public String getContent() {
		return content;
	}

	public Date getCreatedOn() {
		return createdOn;
	}
     
	public UserBasicTo getCreatedby() {
		return createdby;
	}
}
