/*
 * Serializable query holder that names an apartment and an employee by identifier strings, plus an
 * int index.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class EmployeeCommentFindParam implements Serializable{

	private static final long	serialVersionUID	= 1L;
	private String apartmentSid;
	private String employeeSid;
	/**
	 * index is a primitive int, so an unset index reads as 0; no range is enforced here, and
	 * negative values are stored as given.
	 */
	private int    index;
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	public void setEmployeeSid(String employeeSid) {
		this.employeeSid = employeeSid;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getIndex() {
		return index;
	}
	public String getApartmentSid() {
		return apartmentSid;
	}
	public String getEmployeeSid() {
		return employeeSid;
	}
	
}
