/*
 * Serializable wrapper for one user identifier string; the setter stores it without checks and the
 * getter returns it exactly as set.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

/**
 * @description 好友列表
 */
public class ContactParam implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String				userSid;

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public String getUserSid() {
		return userSid;
	}

}
