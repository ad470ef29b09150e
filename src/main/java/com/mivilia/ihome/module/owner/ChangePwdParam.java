/*
 * Serializable holder for three strings, an owner identifier and the old and new password values.
 * Each is set and read through plain accessors with no checks, so any of them may be null or
 * empty.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class ChangePwdParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ownerSid;
	private String oldPassword;
	/**
	 * Nothing here compares this value with oldPassword, so equal or blank values pass through
	 * unchanged.
	 */
	private String password;

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getOwnerSid() {
		return ownerSid;
	}
	public String getOldPassword() {
		return oldPassword;
	}
	public String getPassword() {
		return password;
	}


}
