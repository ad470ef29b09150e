/*
 * Serializable holder of the owner and apartment ids used as lookup criteria; both start null and
 * are set and read without checks.
 */
package com.mivilia.ihome.module.key;

import java.io.Serializable;

public class OwnerKeyFindParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String ownerSid;
	private String apartmentSid;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

}
