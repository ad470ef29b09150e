/*
 * Serializable input for one patrol log record: which patrol, which user and when, held as plain
 * fields with no checks.
 */
package com.mivilia.ihome.module.patrol;

import java.io.Serializable;
import java.util.Date;

public class PatrolLogParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String patrolSid;
    private Date patrolTime;
    private String userSid;


    public void setPatrolSid(String patrolSid) {
        this.patrolSid = patrolSid;
    }

    public void setPatrolTime(Date patrolTime) {
        this.patrolTime = patrolTime;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getPatrolSid() {
        return patrolSid;
    }

    public Date getPatrolTime() {
        return patrolTime;
    }

    public String getUserSid() {
        return userSid;
    }

}
