/*
 * Serializable holder for an invoice number and a charge year, both kept as plain strings.
 */
package com.mivilia.ihome.module.bill;

import java.io.Serializable;

public class GiftParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String invoiceNo;//发票编码
	/**
	 * Held as text, so the year range is never parsed or checked here.
	 */
	private String debitYear;//账单的收费年度(2018-2019)
	
	public void setDebitYear(String debitYear) {
		this.debitYear = debitYear;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public String getDebitYear() {
		return debitYear;
	}
	
}
