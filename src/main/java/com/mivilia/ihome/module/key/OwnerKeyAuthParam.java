/*
 * Serializable request holder naming an apartment, owner and key plus an integer auth type, with
 * the fields declared below the accessors.
 */
package com.mivilia.ihome.module.key;

import java.io.Serializable;

public class OwnerKeyAuthParam implements Serializable {

	private static final long serialVersionUID = 1L;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public void setKeySid(String keySid) {
		this.keySid = keySid;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	private String keySid;
	private String ownerSid;

	public String getKeySid() {
		return keySid;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public int getAuthType() {
		return authType;
	}

	private String apartmentSid;

	/**
	 * Primitive int, so an auth type the caller never sets reads as 0.
	 */
	private int authType;
}
