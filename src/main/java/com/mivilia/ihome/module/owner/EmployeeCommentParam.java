/*
 * Serializable input for one comment: apartment, employee and user identifiers plus the comment
 * text, each stored and returned without checks.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class EmployeeCommentParam implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String apartmentSid;
	private String employeeSid;
	private String userSid;
	/**
	 * The text is kept verbatim, with no length limit, trimming or null check, so empty or null
	 * content reaches whatever later calls getContent.
	 */
	private String content;
	
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public void setEmployeeSid(String employeeSid) {
		this.employeeSid = employeeSid;
	}

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	
	public String getApartmentSid() {
		return apartmentSid;
	}
	
	public String getEmployeeSid() {
		return employeeSid;
	}

	public String getContent() {
		return content;
	}
	
	public String getUserSid() {
		return userSid;
	}

}
