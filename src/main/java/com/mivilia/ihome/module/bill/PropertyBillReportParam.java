/*
 * Picks one charge record and which detail view of its items to report: all, unpaid or paid.
 */
package com.mivilia.ihome.module.bill;

import java.io.Serializable;

public class PropertyBillReportParam implements Serializable{

	private static final long serialVersionUID = 42L;
	private String itemMainSid;//楼盘收费账单SID
	/**
	 * An unset type stays 0, which is none of the listed views.
	 */
	private int type;//1:项目缴费详情,2:项目未缴费详情,3:项目已缴费详情

	public void setItemMainSid(String itemMainSid) {
		this.itemMainSid = itemMainSid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getItemMainSid() {
		return itemMainSid;
	}

	public int getType() {
		return type;
	}
}
