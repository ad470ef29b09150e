/*
 * Carries the three string identifiers a bind request needs. Values are set through plain setters
 * and read back through matching getters with no validation, so any field may be null or empty.
 */
package com.mivilia.ihome.module.vendor;

import java.io.Serializable;

/**
 *  新增绑定
 */
public class FbBindParam implements Serializable{

	/**
	 * Fixed version id keeps serialized copies readable across recompiles.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 住户sid
	 */
	private String apartmentSid;
	/**
	 * 业主sid
	 */
	private String ownerSid;
	/**
	 * 设备主IEEE
	 */
	private String sn;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public String getSn() {
		return sn;
	}
}
