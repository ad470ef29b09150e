/*
 * Serializable set of five int counters: queries, orders created, payments that succeeded or
 * failed, and receipts printed. Lombok @Data generates the getters, equals, hashCode and toString.
 * It skips any setter already written by hand, so the explicit setters below are the ones used.
 */
package com.mivilia.ihome.module.bill;

import lombok.Data;

import java.io.Serializable;

@Data
public class GenerateTxtParam implements Serializable {

    /**
     * Serial version is 42, not 1. Changing it stops instances written with this value from
     * deserializing.
     */
    private static final long serialVersionUID = 42L;

    /**
     * 查询
     */
    private int totalQuery;
    /**
     * 创建订单
     */
    private int totalCreateOrder;
   /**
     * 支付成功数
     */
    private int totalPaySuccess;

    /**
     * 支付失败数
     */
    private int totalPayFalure;


    /**
     * 打印回执单数
     */
    private int totalPrintReceipts;


    public void setTotalCreateOrder(int totalCreateOrder) {
        this.totalCreateOrder = totalCreateOrder;
    }

    public void setTotalPayFalure(int totalPayFalure) {
        this.totalPayFalure = totalPayFalure;
    }

    public void setTotalPaySuccess(int totalPaySuccess) {
        this.totalPaySuccess = totalPaySuccess;
    }

    public void setTotalPrintReceipts(int totalPrintReceipts) {
        this.totalPrintReceipts = totalPrintReceipts;
    }

    public void setTotalQuery(int totalQuery) {
        this.totalQuery = totalQuery;
    }



}
