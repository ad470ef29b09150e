/*
 * Serializable pair of a sid string and an int verificationTag; the tag is 0 when unset, and
 * neither field is checked.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class OwnerHouseVerificationParam implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private String sid;
	private int verificationTag;

	public void setVerificationTag(int verificationTag) {
		this.verificationTag = verificationTag;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
	
	
	public String getSid() {
		return sid;
	}
	
	public int getVerificationTag() {
		return verificationTag;
	}

}
