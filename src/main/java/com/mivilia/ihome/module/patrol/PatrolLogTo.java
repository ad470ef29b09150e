/*
 * One logged patrol as handed back to callers: its log sid, the patrol time, the creation time and
 * the creator as a UserBasicTo. PatrolTo holds a list of these.
 */
package com.mivilia.ihome.module.patrol;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.util.Date;

public class PatrolLogTo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * createdOn and patrolTime are separate Dates, and nothing here ties one to the other. A log
     * can therefore carry a creation time later than the patrol it records.
     */
    private Date createdOn;
    private UserBasicTo createdby;
    private String logSid;
    private Date patrolTime;

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatedby(UserBasicTo createdby) {
        this.createdby = createdby;
    }

    public void setLogSid(String logSid) {
        this.logSid = logSid;
    }

    public void setPatrolTime(Date patrolTime) {
        this.patrolTime = patrolTime;
    }

    public String getLogSid() {
        return logSid;
    }

    public Date getPatrolTime() {
        return patrolTime;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public UserBasicTo getCreatedby() {
        return createdby;
    }
}
