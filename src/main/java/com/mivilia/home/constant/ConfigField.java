/*
 * Holds the string keys for passing apartment, room and billing data; APARTMENT_SID has the same
 * text as Constant.APARTMENT_SID, so either key reads the same extra.
 */
package com.mivilia.home.constant;

/**
 * 存储key
 */
public class ConfigField {

    /**
     * 数据传递key field
     */
    /**
     * 公寓SID
     */
    public static String APARTMENT_SID = "apartmentSid";
    /**
     * 公寓信息
     */
    public static String APARTMENT_INFO = "apartmentInfo";
    /**
     * 房屋号
     */
    public static String SELECT_ROOM_NO = "selectedRoomNo";
    /**
     * 账单相关key field
     */
    public static String BILL_SIDS = "billSids";
    public static String BILL_INVOICE_INFO_PARAM = "BillInvoiceInfoParam";
    public static String INVOICE_INFO = "invoiceInfo";
}
