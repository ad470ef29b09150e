/*
 * Carries the values passed to a work-order details view: the order and apartment sids, the order
 * type and title, a received marker, a read-only flag, and an ancient and a new sid. It has only
 * fields and accessors with no checks. Strings start as null, isReceive as 0 and readOnly as
 * false.
 */
package com.mivilia.home.bean;

import java.io.Serializable;

public class WorkOrderDetailsPassTo implements Serializable {

    private String Sid;
    /**
     * 小区sid
     */
    private String ApartmentSid;
    /**
     * 工单类型
     */
    private String workOrderType;

    /**
     * 是否已接收
     */
    private int isReceive;
    /**
     * 是否可预览
     */
    private boolean readOnly;

    /**
     * ancientSid and newSid are independent fields, and setting one never changes the other.
     */
    private String ancientSid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This field is declared after its accessors; the position has no effect on behaviour.
     */
    private String title;


    public String getNewSid() {
        return newSid;
    }

    public void setNewSid(String newSid) {
        this.newSid = newSid;
    }

    private String newSid;

    public String getAncientSid() {
        return ancientSid;
    }

    public void setAncientSid(String ancientSid) {
        this.ancientSid = ancientSid;
    }

    public String getSid() {
        return Sid;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    public String getApartmentSid() {
        return ApartmentSid;
    }

    public void setApartmentSid(String apartmentSid) {
        ApartmentSid = apartmentSid;
    }

    public String getWorkOrderType() {
        return workOrderType;
    }

    public void setWorkOrderType(String workOrderType) {
        this.workOrderType = workOrderType;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
