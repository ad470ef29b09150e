/*
 * Serializable parameter object for paying property bills; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.bill;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PropertyBillYSPayParam implements Serializable {

    private String apartmentSid;
    private String roomNo;

    private String userSid;

    /**
     * Sids of the bills that this one parameter object covers.
     */
    private List<String> billSids;

    /**
     * 开票信息
     */
    private BillInvoiceInfoParam invoiceInfoParam;
    private String bankTypeCode;
    private String openId;
    private String paySid;
    private String sellerId;
    private String sellerName;

}
