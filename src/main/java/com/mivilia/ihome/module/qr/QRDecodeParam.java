/*
 * Serializable holder for two strings, the QR data and a user sid, set and read through plain
 * accessors with no checks or defaults.
 */
package com.mivilia.ihome.module.qr;

import java.io.Serializable;

public class QRDecodeParam implements Serializable{

	private static final long serialVersionUID = 1L;

	private String qrData;
	
	private String userSid;
	
	public void setQrData(String qrData) {
		this.qrData = qrData;
	}
	
	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}
	
	public String getUserSid() {
		return userSid;
	}
	
	public String getQrData() {
		return qrData;
	}
	
}
