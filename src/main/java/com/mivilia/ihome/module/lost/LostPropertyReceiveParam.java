/*
 * Serializable input that carries a lost-property entry's lostSid together with receiver and
 * receiveNo values and the acting userSid.
 */
package com.mivilia.ihome.module.lost;

import java.io.Serializable;

public class LostPropertyReceiveParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String lostSid;
	/**
	 * receiver and receiveNo share their names with LostPropertyTo fields; this class has no
	 * receive time.
	 */
	private String receiver;
	private String receiveNo;
	private String userSid;

	public void setLostSid(String lostSid) {
		this.lostSid = lostSid;
	}

	public void setReceiveNo(String receiveNo) {
		this.receiveNo = receiveNo;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public String getLostSid() {
		return this.lostSid;
	}

	public String getReceiver() {
		return this.receiver;
	}

	public String getReceiveNo() {
		return this.receiveNo;
	}

	public String getUserSid() {
		return this.userSid;
	}

}
