/*
 * Carries the twelve request values as a serializable bean: nine nullable strings, a list of
 * string ids, a Date and one int. It holds both a single order id and a list of ids, and nothing
 * here ties the two together. Values enter through setters and leave through getters, and equals,
 * hashCode and toString each read every field through those getters. The pause time is the only
 * field that starts with a value.
 */
package com.mivilia.ihome.module.technologicalprocess;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Description:开始、暂停、完结入参
 */
public class TechnologicalProcessParam implements Serializable{
    /**
     * Version fixed at 1 so serialized instances keep loading across recompiles while the field
     * layout stays compatible.
     */
    static final long serialVersionUID = 1L;

    private String sendOrdersId;
    /**
     * Kept as a raw string; nothing in this class parses or checks its format.
     */
    private String textTime;
    private String userSid;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up through
     * the getter, equals and hashCode.
     */
    private List<String> sendOrdersIds;
    private String resultImage;
    private String remark;
    private String workContentIds;
    private String workTypeId;
    private String timingSid;
    /**
     * Each instance stamps its own creation time in milliseconds, so two separately built
     * instances usually differ here and compare unequal unless setPauseTime gives them the same
     * value.
     */
    private Date pauseTime=new Date();
    private int isSuspension;
    private String commentDesc;

    protected boolean canEqual(Object other) {
        return other instanceof TechnologicalProcessParam;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TechnologicalProcessParam)) return false;
        TechnologicalProcessParam other = (TechnologicalProcessParam) o;
        // Asking the other side keeps the result symmetric when a subclass overrides canEqual to
        // reject this type.
        if (!other.canEqual(this)) return false;
        Object this$sendOrdersId = this.getSendOrdersId();
        Object other$sendOrdersId = other.getSendOrdersId();
        if (this$sendOrdersId == null ? other$sendOrdersId != null : !this$sendOrdersId.equals(other$sendOrdersId))
            return false;
        Object this$textTime = this.getTextTime();
        Object other$textTime = other.getTextTime();
        if (this$textTime == null ? other$textTime != null : !this$textTime.equals(other$textTime)) return false;
        Object this$userSid = this.getUserSid();
        Object other$userSid = other.getUserSid();
        if (this$userSid == null ? other$userSid != null : !this$userSid.equals(other$userSid)) return false;
        Object this$sendOrdersIds = this.getSendOrdersIds();
        Object other$sendOrdersIds = other.getSendOrdersIds();
        // List.equals matches elements pairwise in order, so ["a","b"] and ["b","a"] are unequal,
        // and an empty list is not equal to null.
        if (this$sendOrdersIds == null ? other$sendOrdersIds != null : !this$sendOrdersIds.equals(other$sendOrdersIds))
            return false;
        Object this$resultImage = this.getResultImage();
        Object other$resultImage = other.getResultImage();
        if (this$resultImage == null ? other$resultImage != null : !this$resultImage.equals(other$resultImage))
            return false;
        Object this$remark = this.getRemark();
        Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        Object this$workContentIds = this.getWorkContentIds();
        Object other$workContentIds = other.getWorkContentIds();
        if (this$workContentIds == null ? other$workContentIds != null : !this$workContentIds.equals(other$workContentIds))
            return false;
        Object this$workTypeId = this.getWorkTypeId();
        Object other$workTypeId = other.getWorkTypeId();
        if (this$workTypeId == null ? other$workTypeId != null : !this$workTypeId.equals(other$workTypeId))
            return false;
        Object this$timingSid = this.getTimingSid();
        Object other$timingSid = other.getTimingSid();
        if (this$timingSid == null ? other$timingSid != null : !this$timingSid.equals(other$timingSid)) return false;
        Object this$pauseTime = this.getPauseTime();
        Object other$pauseTime = other.getPauseTime();
        // Date.equals compares the millisecond values, so two pause times one millisecond apart
        // make the objects unequal.
        if (this$pauseTime == null ? other$pauseTime != null : !this$pauseTime.equals(other$pauseTime)) return false;
        if (this.getIsSuspension() != other.getIsSuspension()) return false;
        Object this$commentDesc = this.getCommentDesc();
        Object other$commentDesc = other.getCommentDesc();
        if (this$commentDesc == null ? other$commentDesc != null : !this$commentDesc.equals(other$commentDesc))
            return false;
        // Reaching here means all twelve fields matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Same field order as equals, multiplier 59 and 43 for null, so equal objects hash alike;
        // with null sendOrdersId and textTime the result runs 1*59+43 = 102, then 102*59+43 =
        // 6061.
        final int PRIME = 59;
        int result = 1;
        Object $sendOrdersId = this.getSendOrdersId();
        result = result * PRIME + ($sendOrdersId == null ? 43 : $sendOrdersId.hashCode());
        Object $textTime = this.getTextTime();
        result = result * PRIME + ($textTime == null ? 43 : $textTime.hashCode());
        Object $userSid = this.getUserSid();
        result = result * PRIME + ($userSid == null ? 43 : $userSid.hashCode());
        Object $sendOrdersIds = this.getSendOrdersIds();
        // List.hashCode depends on each element and its position, so adding, removing or
        // reordering ids in the shared list changes this hash.
        result = result * PRIME + ($sendOrdersIds == null ? 43 : $sendOrdersIds.hashCode());
        Object $resultImage = this.getResultImage();
        result = result * PRIME + ($resultImage == null ? 43 : $resultImage.hashCode());
        Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        Object $workContentIds = this.getWorkContentIds();
        result = result * PRIME + ($workContentIds == null ? 43 : $workContentIds.hashCode());
        Object $workTypeId = this.getWorkTypeId();
        result = result * PRIME + ($workTypeId == null ? 43 : $workTypeId.hashCode());
        Object $timingSid = this.getTimingSid();
        result = result * PRIME + ($timingSid == null ? 43 : $timingSid.hashCode());
        Object $pauseTime = this.getPauseTime();
        // Date.hashCode is derived from the millisecond value, so the default pause time makes
        // hashes vary with creation time.
        result = result * PRIME + ($pauseTime == null ? 43 : $pauseTime.hashCode());
        result = result * PRIME + this.getIsSuspension();
        Object $commentDesc = this.getCommentDesc();
        result = result * PRIME + ($commentDesc == null ? 43 : $commentDesc.hashCode());
        return result;
    }

    public void setCommentDesc(String commentDesc) {
        this.commentDesc = commentDesc;
    }

    public void setIsSuspension(int isSuspension) {
        this.isSuspension = isSuspension;
    }

    /**
     * Null is accepted here, and equals, hashCode and toString each handle a null pause time.
     */
    public void setPauseTime(Date pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResultImage(String resultImage) {
        this.resultImage = resultImage;
    }

    public void setSendOrdersId(String sendOrdersId) {
        this.sendOrdersId = sendOrdersId;
    }

    /**
     * No copy is taken, so the stored list is whatever object the caller passed, including null.
     */
    public void setSendOrdersIds(List<String> sendOrdersIds) {
        this.sendOrdersIds = sendOrdersIds;
    }

    public void setTextTime(String textTime) {
        this.textTime = textTime;
    }

    public void setTimingSid(String timingSid) {
        this.timingSid = timingSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public void setWorkContentIds(String workContentIds) {
        this.workContentIds = workContentIds;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    @Override
    public String toString() {
        // The pause time prints through Date.toString in the JVM's default time zone, and the list
        // prints through its own toString, for example [a, b].
        return "TechnologicalProcessParam(sendOrdersId=" + this.getSendOrdersId() + ", textTime=" + this.getTextTime() + ", userSid=" + this.getUserSid() + ", sendOrdersIds=" + this.getSendOrdersIds() + ", resultImage=" + this.getResultImage() + ", remark=" + this.getRemark() + ", workContentIds=" + this.getWorkContentIds() + ", workTypeId=" + this.getWorkTypeId() + ", timingSid=" + this.getTimingSid() + ", pauseTime=" + this.getPauseTime() + ", isSuspension=" + this.getIsSuspension() + ", commentDesc=" + this.getCommentDesc() + ")";
    }

    public String getSendOrdersId() {
        return this.sendOrdersId;
    }

    public String getTextTime() {
        return this.textTime;
    }

    public String getUserSid() {
        return this.userSid;
    }

    public List<String> getSendOrdersIds() {
        return this.sendOrdersIds;
    }

    public String getResultImage() {
        return this.resultImage;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getWorkContentIds() {
        return this.workContentIds;
    }

    public String getWorkTypeId() {
        return this.workTypeId;
    }

    public String getTimingSid() {
        return this.timingSid;
    }

    public Date getPauseTime() {
        return this.pauseTime;
    }

    public int getIsSuspension() {
        return this.isSuspension;
    }

    public String getCommentDesc() {
        return this.commentDesc;
    }
}
