/*
 * Mutable serializable holder for one key-history record: apartment, owner and key ids, a
 * latitude/longitude pair, a success flag and an open time, each with a plain getter and setter
 * and no validation.
 */
package com.mivilia.ihome.module.key;

import java.io.Serializable;

public class KeyHistParam implements Serializable {

	private static final long serialVersionUID = 1L;
	private String apartmentSid;
	private String ownerSid;
	/**
	 * Coordinates are primitive doubles, so an unset position reads as 0.0 rather than null.
	 */
	private double lat;
	private double lng;

	private String keySid;

	/**
	 * An int, so an unset value reads as 0; openTime is kept as unparsed text.
	 */
	private int keySuccess;
	private String openTime;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setKeySid(String keySid) {
		this.keySid = keySid;
	}

	public void setKeySuccess(int keySuccess) {
		this.keySuccess = keySuccess;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setOwnerSid(String ownerSid) {
		this.ownerSid = ownerSid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getKeySid() {
		return keySid;
	}

	public int getKeySuccess() {
		return keySuccess;
	}

	public String getOpenTime() {
		return openTime;
	}

}
