/*
 * Serializable record of one follow: its own sid, the device serial and user sid it links, and the
 * follow time.
 */
package com.mivilia.ihome.module.apartment;

import java.io.Serializable;
import java.util.Date;

public class ApartmentCameraFollowTo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String sid;
	private String deviceSerial;
	private String userSid;
	private Date followTime;
	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}
	/**
	 * The Date is kept by reference, so mutating the passed object afterwards also changes what
	 * getFollowTime returns.
	 */
	public void setFollowTime(Date followTime) {
		this.followTime = followTime;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public String getSid() {
		return sid;
	}
	public String getDeviceSerial() {
		return deviceSerial;
	}
	public String getUserSid() {
		return userSid;
	}
	public Date getFollowTime() {
		return followTime;
	}
}
