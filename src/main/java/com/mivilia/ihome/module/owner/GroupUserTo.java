/*
 * Extends UserInfoTo with a department identifier, a department name and an int bindPhone, each a
 * plain get/set pair.
 */
package com.mivilia.ihome.module.owner;

/**
 * @description 群组用户列表
 */
public class GroupUserTo extends UserInfoTo {
	private String	deptSid;
	private String	deptName;
	/**
	 * bindPhone is a primitive int that defaults to 0; this class attaches no meaning to any
	 * particular value.
	 */
	private int		bindPhone;

	public void setBindPhone(int bindPhone) {
		this.bindPhone = bindPhone;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setDeptSid(String deptSid) {
		this.deptSid = deptSid;
	}

	public int getBindPhone() {
		return bindPhone;
	}

	public String getDeptSid() {
		return deptSid;
	}

	public String getDeptName() {
		return deptName;
	}
}
