/*
 * Carries one row of a per-room bill report: the charge item, its amount, the room number and the
 * owner's name and phone, stored and returned through plain accessors.
 */
package com.mivilia.ihome.module.bill;

import java.io.Serializable;

public class PropertyBillReportTo implements Serializable{

	private String itemSid;
	/**
	 * Held as a binary double, so an amount such as 0.1 is stored only approximately.
	 */
	private double money;
	private String roomNo;
	private String ownerName;
	private String ownerPhone;

	public void setItemSid(String itemSid) {
		this.itemSid = itemSid;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getItemSid() {
		return itemSid;
	}

	public double getMoney() {
		return money;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}
}
