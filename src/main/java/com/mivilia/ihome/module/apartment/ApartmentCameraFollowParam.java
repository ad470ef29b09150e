/*
 * Serializable bean pairing a camera's device serial with a user sid; fields stay null until their
 * setters run and are returned unchanged.
 */
package com.mivilia.ihome.module.apartment;

import java.io.Serializable;

public class ApartmentCameraFollowParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private String deviceSerial;
	private String userSid;
	
	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	public String getDeviceSerial() {
		return deviceSerial;
	}
	public String getUserSid() {
		return userSid;
	}
	
}
