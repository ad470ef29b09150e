/*
 * Serializable input of three identifier strings: an apartment, the employee receiving the rating
 * and the user giving it. Each is stored without checks.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

/**
 * @description 员工好评传参类
 */
public class EmployeeGoodParam implements Serializable {

	private static final long	serialVersionUID	= 1L;
	/**
	 * The class does not compare employeeSid with userSid, so both may hold the same value, and
	 * any of the three may be null.
	 */
	private String	apartmentSid;
	// 被好评员工
	private String	employeeSid;
	// 当前登录人
	private String	userSid;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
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

	public String getUserSid() {
		return userSid;
	}
	
	

}
