/*
 * Serializable holder that carries a room's property bills together with a total amount, payee,
 * paid bill names and merchant details as one payment summary.
 */
package com.mivilia.ihome.module.yse;

import com.mivilia.ihome.module.bill.PropertyBillTo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString from every field, including the nested
 * bill list and merchant object.
 */
@Data
public class BillInfoTo implements Serializable {
    /**
     * 小区名称
     */
    private String apartmentName;
    /**
     * 账单列表
     */
    private List<PropertyBillTo> billToList;
    /**
     * 业主房间号
     */
    private String roomNo;
    /**
     * 收款方
     */
    private String beneficiary;
    /**
     * 总计金额
     */
    private BigDecimal totalMoney;
    /**
     * 支付的账单
     */
    private String billNames;
    /**
     * {@link MerchantApartmentTo 商家信息}
     */
    private MerchantApartmentTo merchantApartmentTo;
}
