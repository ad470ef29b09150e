/*
 * Serializable record of one contact: a string identifier, a numeric openId, a name, an icon, and
 * department and family names. Every field is a plain get/set pair with no validation.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class ContactTo implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				userSid;
	/**
	 * openId is a primitive long, so an unset value reads back as 0 rather than null, unlike the
	 * string fields beside it.
	 */
	private long openId;
    private String				name;
	private String				icon;
	private String				deptName;
	private String				familyName;

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	
	
	public long getOpenId() {
		return openId;
	}

	public void setOpenId(long openId) {
		this.openId = openId;
	}

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public String getUserSid() {
		return userSid;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getFamilyName() {
		return familyName;
	}
}
