/*
 * Holds one row of a per-item billing report: the apartment and bill batch it belongs to, the
 * charge item's name and category, and its paid, unpaid and total counts. The class only stores
 * and returns these values through plain setters and getters. It does not compute or check any of
 * them against each other.
 */
package com.mivilia.ihome.module.bill;

import java.io.Serializable;

public class PropertyBillItemReportTo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String apartmentSid;//楼盘ID
	private String apartmentName;//楼盘名称
	private String itemName;//收费项目名称
	/**
	 * Stored exactly as the caller passes it, separate from total.
	 */
	private int itemCount;//缴费户数
	private String billMainSid;//批次账单ID
	private String itemType;//收费项目分类 1: required, 2:common-pay, 3:optional.
	private int unpaidCount;//未付款
	private int paidCount;//已付款
	/**
	 * Not derived from paidCount and unpaidCount, so a caller that wants them to agree, such as 3
	 * paid plus 2 unpaid giving 5, must set all three itself.
	 */
	private int total;//总数

	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setBillMainSid(String billMainSid) {
		this.billMainSid = billMainSid;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setPaidCount(int paidCount) {
		this.paidCount = paidCount;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setUnpaidCount(int unpaidCount) {
		this.unpaidCount = unpaidCount;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}

	public String getApartmentName() {
		return apartmentName;
	}

	public String getItemName() {
		return itemName;
	}

	public int getItemCount() {
		return itemCount;
	}

	public String getBillMainSid() {
		return billMainSid;
	}

	public String getItemType() {
		return itemType;
	}

	public int getUnpaidCount() {
		return unpaidCount;
	}

	public int getPaidCount() {
		return paidCount;
	}

	public int getTotal() {
		return total;
	}
}
