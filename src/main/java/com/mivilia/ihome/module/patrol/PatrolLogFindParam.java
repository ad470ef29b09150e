/*
 * Query parameter for patrol log entries: a patrol sid, a user sid and a day range. The two bounds
 * of the range are read and written as day-only text.
 */
package com.mivilia.ihome.module.patrol;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

public class PatrolLogFindParam implements Serializable {


    private static final long serialVersionUID = 1L;

    private String patrolSid;
    /**
     * Jackson reads a yyyy-MM-dd string as midnight in GMT+8, so the stored Date is 16:00 UTC on
     * the day before. The end bound is likewise the start of its day, not the end of it.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date startDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date endDate;
    private String userSid;

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setPatrolSid(String patrolSid) {
        this.patrolSid = patrolSid;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getPatrolSid() {
        return patrolSid;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getUserSid() {
        return userSid;
    }
}
