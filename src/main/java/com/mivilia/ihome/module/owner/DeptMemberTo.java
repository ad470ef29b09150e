/*
 * Pairs a department name with a list of GroupUserTo members. The setter keeps the caller's list
 * reference and the getter returns that same reference, so changes made through either are shared.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;
import java.util.List;

/**
 * @description 同单位用户列表
 */
public class DeptMemberTo implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				deptName;
	private List<GroupUserTo>				members;

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setMembers(List<GroupUserTo> members) {
		this.members = members;
	}

	public String getDeptName() {
		return deptName;
	}

	public List<GroupUserTo> getMembers() {
		return members;
	}
}
