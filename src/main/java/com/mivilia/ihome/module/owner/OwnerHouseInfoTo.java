/*
 * Extends OwnerHouseTo, inheriting all its house fields and accessors, and adds the groupName and
 * telphone strings. It declares its own serialVersionUID alongside the parent's.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class OwnerHouseInfoTo extends OwnerHouseTo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String groupName; // 租户名称：居间人、家庭
	private String telphone;// 手机号
 
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	
 
	public String getGroupName() {
		return groupName;
	}

	public String getTelphone() {
		return telphone;
	}
}
