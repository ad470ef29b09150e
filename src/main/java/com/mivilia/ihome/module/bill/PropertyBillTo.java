/*
 * A property bill as received: a name and description, an int status code, an amount in yuan, its
 * creation time and the room it belongs to.
 */
package com.mivilia.ihome.module.bill;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 物业账单
 */
@Data
public class PropertyBillTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billName;
    private String billDesc;
    /** 1: 待支付 2: 已支付 */
    private int billStatus;
    /** 金额(元) */
    private double billMoney;
    private Date billCreatedTime;
    /** 房号, 如 1-101 */
    private String roomNo;
}
