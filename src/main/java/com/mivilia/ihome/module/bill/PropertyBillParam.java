/*
 * Carries the query for listing a user's property bills: who is asking, which apartment and room
 * are selected, whether to show only this month's bills or all of them, and which page to return.
 */
package com.mivilia.ihome.module.bill;

import java.io.Serializable;

public class PropertyBillParam implements Serializable{

	private static final long serialVersionUID = 1L;
	private String userSid;
	/**
	 * An int field defaults to 0, so a query that never sets this shows only this month's bills.
	 */
	private int history;//0:显示本月账单,1:显示所有账单
	private String apartmentSid;//当前选中楼盘ID
	private String roomNo;//当前选中楼盘房间号
	/**
	 * Defaults to 0 when the caller never sets it.
	 */
	private int pageIndex;

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setHistory(int history) {
		this.history = history;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public void setUserSid(String userSid) {
		this.userSid = userSid;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public String getUserSid() {
		return userSid;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public int getHistory() {
		return history;
	}
}
