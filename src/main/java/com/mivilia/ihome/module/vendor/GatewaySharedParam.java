/*
 * Carries a gateway key, the owner's sid and a phone number for a share request. Values are stored
 * exactly as passed, with no checks, so null or empty strings pass through unchanged.
 */
package com.mivilia.ihome.module.vendor;

import java.io.Serializable;

/**
 * 网关共享参数
 */
public class GatewaySharedParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 网关主键
	 */
	private String gatewaySn;

	/**
	 * 所有者sid
	 */
	private String ownerSid;

	/**
	 * 所有者手机号
	 */
	private String phone;

	public void setGatewaySn(String gatewaySn) {
		this.gatewaySn = gatewaySn;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getGatewaySn() {
		return gatewaySn;
	}

	public String getPhone() {
		return phone;
	}

	public String getOwnerSid() {
		return ownerSid;
	}
}
