/*
 * Serializable bean describing one key: ids, name, type, open and close values, password, uid,
 * numeric enabled, tag and state fields, and created/modified audit data. Every field has a
 * matching getter and setter that assign or return it directly, with no checks or defaults beyond
 * Java's own. OwnerKeyTo embeds an instance, so this type must stay Serializable for OwnerKeyTo to
 * serialize.
 */
package com.mivilia.ihome.module.key;

import java.io.Serializable;
import java.util.Date;

public class KeyTo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String keySid;
	private String apartmentSid;
	/**
	 * Setters store the caller's Date reference without copying, so mutating that Date later also
	 * changes what getCreatedOn and getModifiedOn return.
	 */
	private Date createdOn;
	private String createdby;
	private String keyClose;
	/**
	 * keyEnabled, keyTag and keyState are primitive ints, so an unset value reads as 0, not null.
	 */
	private int keyEnabled;
	private String keyName;
	private String keyOpen;
	/**
	 * Held and returned as plain text by getKeyPwd, and included in Java serialization like every
	 * other non-transient field.
	 */
	private String keyPwd;
	private String keyUid;
	private String keyType;
	private int keyTag;
	private Date modifiedOn;
	private String modifiedby;
	private String remark;

	private int keyState;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}

	public void setKeyClose(String keyClose) {
		this.keyClose = keyClose;
	}

	public void setKeyEnabled(int keyEnabled) {
		this.keyEnabled = keyEnabled;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public void setKeyOpen(String keyOpen) {
		this.keyOpen = keyOpen;
	}

	public void setKeyPwd(String keyPwd) {
		this.keyPwd = keyPwd;
	}

	public void setKeySid(String keySid) {
		this.keySid = keySid;
	}

	public void setKeyState(int keyState) {
		this.keyState = keyState;
	}

	public void setKeyTag(int keyTag) {
		this.keyTag = keyTag;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public void setKeyUid(String keyUid) {
		this.keyUid = keyUid;
	}

	public void setModifiedOn(Date modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	public void setModifiedby(String modifiedby) {
		this.modifiedby = modifiedby;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getKeySid() {
		return keySid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public String getCreatedby() {
		return createdby;
	}

	public String getKeyClose() {
		return keyClose;
	}

	public String getKeyName() {
		return keyName;
	}

	public String getKeyOpen() {
		return keyOpen;
	}

	public String getKeyPwd() {
		return keyPwd;
	}

	public String getKeyUid() {
		return keyUid;
	}

	public String getKeyType() {
		return keyType;
	}

	public int getKeyTag() {
		return keyTag;
	}

	public int getKeyEnabled() {
		return keyEnabled;
	}

	public Date getModifiedOn() {
		return modifiedOn;
	}

	public String getModifiedby() {
		return modifiedby;
	}

	public String getRemark() {
		return remark;
	}

	public int getKeyState() {
		return keyState;
	}
}
