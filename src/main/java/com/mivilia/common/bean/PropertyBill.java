/*
 * Adds the bill sid to PropertyBillTo; because callSuper is true, Lombok's equals and hashCode
 * also compare inherited fields.
 */
package com.mivilia.common.bean;

import com.mivilia.ihome.module.bill.PropertyBillTo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 房间的物业账单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PropertyBill extends PropertyBillTo {
    private static final long serialVersionUID = 1L;
    /** 账单ID, 缴费时提交 */
    private String sid;
}
