/*
 * Carries one work-log entry as a serializable bean: its text, its icon, who created it and when,
 * two hours figures, and the source record it is attached to. Each setter stores its argument as
 * given and each getter returns that same reference. Nothing is validated, copied or derived, so
 * the object only holds values that other code fills in and reads back.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class UserWorkLogTo implements Serializable {

    private static final long serialVersionUID = 1L;


    private Date createdOn;
    private UserBasicTo createdby;

    /**
     * These are two separate BigDecimal figures, and nothing here computes one from the other.
     * BigDecimal keeps a fraction such as 1.5 exact, where a double could round it.
     */
    private BigDecimal durationHours;
    private String icon;
    private String logSid;
    private String logText;
    private String sendOrdersId;
    /**
     * The map is stored and returned by reference, so a caller's changes through getSourceMap show
     * up in this object.
     */
    private Map<String,String> sourceMap;
    private String sourceSid;
    /**
     * This is a primitive int, so an unset type reads as 0 rather than null, unlike every other
     * field here.
     */
    private int sourceType;
    private BigDecimal workHours;

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatedby(UserBasicTo createdby) {
        this.createdby = createdby;
    }

    public void setDurationHours(BigDecimal durationHours) {
        this.durationHours = durationHours;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLogSid(String logSid) {
        this.logSid = logSid;
    }

    public void setLogText(String logText) {
        this.logText = logText;
    }

    public void setSendOrdersId(String sendOrdersId) {
        this.sendOrdersId = sendOrdersId;
    }

    public void setSourceMap(Map<String, String> sourceMap) {
        this.sourceMap = sourceMap;
    }

    public void setSourceSid(String sourceSid) {
        this.sourceSid = sourceSid;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setWorkHours(BigDecimal workHours) {
        this.workHours = workHours;
    }

    public String getLogSid() {
        return logSid;
    }

    public String getIcon() {
        return icon;
    }

    public String getLogText() {
        return logText;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceSid() {
        return sourceSid;
    }

    public Map<String, String> getSourceMap() {
        return sourceMap;
    }

    public BigDecimal getDurationHours() {
        return durationHours;
    }

    public BigDecimal getWorkHours() {
        return workHours;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public UserBasicTo getCreatedby() {
        return createdby;
    }

    public String getSendOrdersId() {
        return sendOrdersId;
    }
}
