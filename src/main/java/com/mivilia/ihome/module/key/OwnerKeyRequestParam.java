/*
 * Serializable holder for an owner's key request: owner and apartment ids, the requested key text
 * and a remark.
 */
package com.mivilia.ihome.module.key;

import lombok.ToString;

import java.io.Serializable;

/**
 * Lombok generates toString from all four instance fields, so logging an instance prints ownerSid,
 * apartmentSid, requestKey and remark.
 */
@ToString
public class OwnerKeyRequestParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ownerSid;
	private String apartmentSid;
	private String requestKey;
	private String remark;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getRequestKey() {
		return requestKey;
	}

	public String getRemark() {
		return remark;
	}

}
