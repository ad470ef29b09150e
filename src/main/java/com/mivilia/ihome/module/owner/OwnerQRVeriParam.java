/*
 * Serializable holder for a userSid string and a qrData string. qrData is stored and returned
 * unaltered, with no decoding or validation in this class.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

/**
 * Desciption:业主二维码验证参数
 */
public class OwnerQRVeriParam implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String        userSid;
	private String        qrData;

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
