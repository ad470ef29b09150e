/*
 * Describes one sharing relation of a gateway: its own sid, the gateway key, the owner, the phone
 * granted access and the time of the grant. All five fields are filled independently through
 * setters and nothing ties them together. Whether gatewaySn and ownerSid match therefore rests on
 * whoever fills the object.
 */
package com.mivilia.ihome.module.vendor;

import java.io.Serializable;
import java.util.Date;

/**
 * 网关共享信息
 */
public class GatewaySharedTo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 网关关系Sid
	 */
	private String sid;

	/**
	 * 网关主键
	 */
	private String gatewaySn;

	/**
	 * 被赋权手机号
	 */
	private String sharePhone;

	/**
	 * 所有者sid
	 */
	private String ownerSid;

	/**
	 * 被赋权时间
	 */
	private Date shareTime;

	public void setGatewaySn(String gatewaySn) {
		this.gatewaySn = gatewaySn;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public void setSharePhone(String sharePhone) {
		this.sharePhone = sharePhone;
	}

	public void setShareTime(Date shareTime) {
		this.shareTime = shareTime;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}

	public String getGatewaySn() {
		return gatewaySn;
	}

	public String getSharePhone() {
		return sharePhone;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public Date getShareTime() {
		return shareTime;
	}
}
