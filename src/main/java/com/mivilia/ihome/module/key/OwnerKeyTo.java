/*
 * Serializable link between an owner and a key: owner, key and request ids, a key end date, an
 * integer status, audit fields and the full KeyTo object. Accessors sit above the field
 * declarations, and each one assigns or returns its field directly.
 */
package com.mivilia.ihome.module.key;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class OwnerKeyTo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Explicit no-argument constructor leaves every field at its default: null, or 0 for
	 * keyStatus.
	 */
	public OwnerKeyTo() {
	}

	/**
	 * Takes a java.sql.Timestamp, while modifiedOn and keyEndDate accept any java.util.Date; a
	 * Timestamp can still be passed to those because Timestamp extends Date.
	 */
	public void setCreatedOn(Timestamp createdOn) { this.createdOn = createdOn; }

	public void setCreatedby(String createdBy) { this.createdby = createdBy; }

	public void setKey(KeyTo key) { this.key = key; }

	public void setKeyEndDate(Date keyEndDate) { this.keyEndDate = keyEndDate; }

	public void setKeySid(String keySid) { this.keySid = keySid; }

	public void setKeyStatus(int keyStatus) { this.keyStatus = keyStatus; }

	public void setModifiedOn(Date modifiedOn) { this.modifiedOn = modifiedOn; }

	public void setModifiedby(String modifiedBy) { this.modifiedby = modifiedBy; }

	public void setOwnerKeySid(String ownerKeySid) { this.ownerKeySid = ownerKeySid; }

	public void setOwnerSid(String ownerSid) { this.ownerSid = ownerSid; }

	public void setRequestSid(String requestSid) { this.requestSid = requestSid; }


	public String getOwnerKeySid() {
		return ownerKeySid;
	}

	public Timestamp getCreatedOn() {
		return createdOn;
	}

	public String getCreatedby() {
		return createdby;
	}

	public Date getKeyEndDate() {
		return keyEndDate;
	}

	public String getKeySid() {
		return keySid;
	}

	public int getKeyStatus() {
		return keyStatus;
	}

	public Date getModifiedOn() {
		return modifiedOn;
	}

	public String getModifiedby() {
		return modifiedby;
	}

	public String getOwnerSid() {
		return ownerSid;
	}

	public String getRequestSid() {
		return requestSid;
	}

	public KeyTo getKey() { return key; }

	private String createdby;
	private String keySid;
	private String ownerKeySid;
	private String ownerSid;
	private String requestSid;
	private Date keyEndDate;
	private int keyStatus;
	private Date modifiedOn;
	private String modifiedby;
	private Timestamp createdOn;

	/**
	 * keySid and key are set independently, so nothing keeps keySid equal to key.getKeySid().
	 */
	private KeyTo key;

}
