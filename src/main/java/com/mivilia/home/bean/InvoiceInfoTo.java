/*
 * Serializable invoice details with accessors generated by Lombok's @Data; all fields are strings
 * and may be null.
 */
package com.mivilia.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 开票信息
 */
@Data
public class InvoiceInfoTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sid;
    /** 付款方 */
    private String title;
    private String number;
    private String address;
    private String phone;
    private String account;
    private String remark;
}
