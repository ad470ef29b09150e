/*
 * Serializable data holder for one invoice record: every field is a string with a plain getter and
 * setter, so values pass through unchanged with no validation or formatting. The field comments
 * name buyer, seller, seller tax identifier, invoice code and number, check code, issue date,
 * total amount and PDF document; the remaining fields carry a company, an order number, a
 * negative-invoice number and a URL. Implementing Serializable lets instances be written with
 * standard Java serialization.
 */
package com.mivilia.common.bean;

import java.io.Serializable;

public class InvoiceTo implements Serializable {
    /**
     * Fixed version id; changing it makes instances serialized under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    // 购买方名称
    private String gmfMc;
    // 销售方名称
    private String xsfMc;
    // 销售方纳税人识别号
    private String xsfNsrsbh;
    // 发票代码
    private String fpDm;
    // 发票号码
    private String fpHm;
    // 检验码
    private String jym;
    // 开票日期
    private String kprq;
    // 价税合计金额
    private String jshj;
    // pdf文档
    private String pdfKey;
    private String company;
    private String orderNum;
    private String negativeInvoiceNo;//负数发票

    /**
     * Stored exactly as given; no URL parsing or checking happens in this class.
     */
    private String wxUrl;

    public String getGmfMc() {
        return gmfMc;
    }

    public void setGmfMc(String gmfMc) {
        this.gmfMc = gmfMc;
    }

    public String getXsfMc() {
        return xsfMc;
    }

    public void setXsfMc(String xsfMc) {
        this.xsfMc = xsfMc;
    }

    public String getXsfNsrsbh() {
        return xsfNsrsbh;
    }

    public void setXsfNsrsbh(String xsfNsrsbh) {
        this.xsfNsrsbh = xsfNsrsbh;
    }

    public String getFpDm() {
        return fpDm;
    }

    public void setFpDm(String fpDm) {
        this.fpDm = fpDm;
    }

    public String getFpHm() {
        return fpHm;
    }

    public void setFpHm(String fpHm) {
        this.fpHm = fpHm;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public String getKprq() {
        return kprq;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public String getJshj() {
        return jshj;
    }

    /**
     * The total is kept as text, so any arithmetic on it needs parsing by the caller first.
     */
    public void setJshj(String jshj) {
        this.jshj = jshj;
    }

    public String getPdfKey() {
        return pdfKey;
    }

    public void setPdfKey(String pdfKey) {
        this.pdfKey = pdfKey;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getNegativeInvoiceNo() {
        return negativeInvoiceNo;
    }

    public void setNegativeInvoiceNo(String negativeInvoiceNo) {
        this.negativeInvoiceNo = negativeInvoiceNo;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }
}
