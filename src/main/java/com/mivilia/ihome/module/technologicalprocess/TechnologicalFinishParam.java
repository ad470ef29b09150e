/*
 * Carries the eleven values of one finish request as a serializable bean: eight nullable strings,
 * one double amount and two int values. Values go in only through the setters and come out through
 * the getters. The equals, hashCode and toString methods all read through those getters, and each
 * covers every field. Two instances are therefore equal exactly when all eleven values match. With
 * only the default constructor, strings start as null and the numbers start at zero.
 */
package com.mivilia.ihome.module.technologicalprocess;

import java.io.Serializable;

public class TechnologicalFinishParam implements Serializable{
    /**
     * Fixing the stream version at 1 lets serialized instances keep loading after recompiles as
     * long as the field layout stays compatible; changing the number makes previously written
     * streams fail with InvalidClassException.
     */
    static final long serialVersionUID = 1L;

    private String sendOrdersId;
    private double chargesAmount;
    private int isCharges;
    private String contentDesc;
    private String image;
    private String workOrderTypeId;
    private String userSid;
    private String workContentIds;
    private String createdBy;
    private String workContentFinish;
    private int isNewOrder;

    /**
     * A subclass can override this to return false for plain instances, which lets equals refuse
     * cross-type matches from both sides.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TechnologicalFinishParam;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TechnologicalFinishParam)) return false;
        TechnologicalFinishParam other = (TechnologicalFinishParam) o;
        // The other object is asked, not this one, so a subclass that rejects this type yields
        // false whichever object's equals is called.
        if (!other.canEqual(this)) return false;
        Object this$sendOrdersId = this.getSendOrdersId();
        Object other$sendOrdersId = other.getSendOrdersId();
        // Null-safe match: two nulls count as equal, null against a value is unequal, and
        // otherwise String.equals decides case-sensitively.
        if (this$sendOrdersId == null ? other$sendOrdersId != null : !this$sendOrdersId.equals(other$sendOrdersId))
            return false;
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which agrees with the doubleToLongBits value that hashCode uses.
        if (Double.compare(this.getChargesAmount(), other.getChargesAmount()) != 0) return false;
        if (this.getIsCharges() != other.getIsCharges()) return false;
        Object this$contentDesc = this.getContentDesc();
        Object other$contentDesc = other.getContentDesc();
        if (this$contentDesc == null ? other$contentDesc != null : !this$contentDesc.equals(other$contentDesc))
            return false;
        Object this$image = this.getImage();
        Object other$image = other.getImage();
        if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
        Object this$workOrderTypeId = this.getWorkOrderTypeId();
        Object other$workOrderTypeId = other.getWorkOrderTypeId();
        if (this$workOrderTypeId == null ? other$workOrderTypeId != null : !this$workOrderTypeId.equals(other$workOrderTypeId))
            return false;
        Object this$userSid = this.getUserSid();
        Object other$userSid = other.getUserSid();
        if (this$userSid == null ? other$userSid != null : !this$userSid.equals(other$userSid)) return false;
        Object this$workContentIds = this.getWorkContentIds();
        Object other$workContentIds = other.getWorkContentIds();
        if (this$workContentIds == null ? other$workContentIds != null : !this$workContentIds.equals(other$workContentIds))
            return false;
        Object this$createdBy = this.getCreatedBy();
        Object other$createdBy = other.getCreatedBy();
        if (this$createdBy == null ? other$createdBy != null : !this$createdBy.equals(other$createdBy))
            return false;
        Object this$workContentFinish = this.getWorkContentFinish();
        Object other$workContentFinish = other.getWorkContentFinish();
        if (this$workContentFinish == null ? other$workContentFinish != null : !this$workContentFinish.equals(other$workContentFinish))
            return false;
        // The last check returns directly, so reaching here means all ten earlier fields already
        // matched.
        return this.getIsNewOrder() == other.getIsNewOrder();
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order that equals checks them, with 59 as multiplier and 43
        // standing in for a null, so equal objects always hash alike; for example, a null
        // sendOrdersId makes result 1*59+43 = 102 after the first step.
        final int PRIME = 59;
        int result = 1;
        Object $sendOrdersId = this.getSendOrdersId();
        result = result * PRIME + ($sendOrdersId == null ? 43 : $sendOrdersId.hashCode());
        final long $chargesAmount = Double.doubleToLongBits(this.getChargesAmount());
        // Folds the 64 raw bits into 32 by XORing the high and low halves: 0.0 has all-zero bits
        // and adds 0, while -0.0 has bits 0x8000000000000000 and adds -2147483648.
        result = result * PRIME + (int) ($chargesAmount >>> 32 ^ $chargesAmount);
        // Int values are added as they are; int overflow in the running result wraps silently,
        // which only affects the hash spread.
        result = result * PRIME + this.getIsCharges();
        Object $contentDesc = this.getContentDesc();
        result = result * PRIME + ($contentDesc == null ? 43 : $contentDesc.hashCode());
        Object $image = this.getImage();
        result = result * PRIME + ($image == null ? 43 : $image.hashCode());
        Object $workOrderTypeId = this.getWorkOrderTypeId();
        result = result * PRIME + ($workOrderTypeId == null ? 43 : $workOrderTypeId.hashCode());
        Object $userSid = this.getUserSid();
        result = result * PRIME + ($userSid == null ? 43 : $userSid.hashCode());
        Object $workContentIds = this.getWorkContentIds();
        result = result * PRIME + ($workContentIds == null ? 43 : $workContentIds.hashCode());
        Object $createdBy = this.getCreatedBy();
        result = result * PRIME + ($createdBy == null ? 43 : $createdBy.hashCode());
        Object $workContentFinish = this.getWorkContentFinish();
        result = result * PRIME + ($workContentFinish == null ? 43 : $workContentFinish.hashCode());
        result = result * PRIME + this.getIsNewOrder();
        return result;
    }

    /**
     * Every setter changes a field that hashCode reads, so an instance mutated while it is a
     * HashMap key or HashSet member can no longer be found there.
     */
    public void setChargesAmount(double chargesAmount) {
        this.chargesAmount = chargesAmount;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsCharges(int isCharges) {
        this.isCharges = isCharges;
    }

    public void setIsNewOrder(int isNewOrder) {
        this.isNewOrder = isNewOrder;
    }

    public void setSendOrdersId(String sendOrdersId) {
        this.sendOrdersId = sendOrdersId;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public void setWorkContentFinish(String workContentFinish) {
        this.workContentFinish = workContentFinish;
    }

    public void setWorkContentIds(String workContentIds) {
        this.workContentIds = workContentIds;
    }

    public void setWorkOrderTypeId(String workOrderTypeId) {
        this.workOrderTypeId = workOrderTypeId;
    }

    @Override
    public String toString() {
        // Null strings print as "null" and the amount goes through Double.toString, so 12.5 prints
        // as "12.5" and zero as "0.0".
        return "TechnologicalFinishParam(sendOrdersId=" + this.getSendOrdersId() + ", chargesAmount=" + this.getChargesAmount() + ", isCharges=" + this.getIsCharges() + ", contentDesc=" + this.getContentDesc() + ", image=" + this.getImage() + ", workOrderTypeId=" + this.getWorkOrderTypeId() + ", userSid=" + this.getUserSid() + ", workContentIds=" + this.getWorkContentIds() + ", createdBy=" + this.getCreatedBy() + ", workContentFinish=" + this.getWorkContentFinish() + ", isNewOrder=" + this.getIsNewOrder() + ")";
    }

    public String getSendOrdersId() {
        return this.sendOrdersId;
    }

    public double getChargesAmount() {
        return this.chargesAmount;
    }

    public int getIsCharges() {
        return this.isCharges;
    }

    public String getContentDesc() {
        return this.contentDesc;
    }

    public String getImage() {
        return this.image;
    }

    public String getWorkOrderTypeId() {
        return this.workOrderTypeId;
    }

    public String getUserSid() {
        return this.userSid;
    }

    public String getWorkContentIds() {
        return this.workContentIds;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public String getWorkContentFinish() {
        return this.workContentFinish;
    }

    public int getIsNewOrder() {
        return this.isNewOrder;
    }
}
