/*
 * Invoice details sent for a bill payment. Every field is a String, so number, phone and account
 * keep any leading zeros.
 */
package com.mivilia.ihome.module.bill;

import java.io.Serializable;

import lombok.Data;

/**
 * 缴费开票信息
 */
@Data
public class BillInvoiceInfoParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sid;
    private String userSid;
    /** 付款方 */
    private String title;
    private String number;
    private String address;
    private String phone;
    private String account;
    /** 备注 */
    private String remark;
}
