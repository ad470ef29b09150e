/*
 * Describes one patrol: its own sid and name, the apartment it belongs to by sid and by name, a
 * patrolMac string, a remark and its log entries. Every field starts null and is set one at a
 * time. Nothing checks that apartmentSid and apartmentName agree.
 */
package com.mivilia.ihome.module.patrol;

import java.io.Serializable;
import java.util.List;

public class PatrolTo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String patrolSid;
    private String apartmentSid;
    private String apartmentName;
    private String patrolMac;
    private String patrolName;
    private String remark;
    /**
     * setLogs keeps the caller's list itself and getLogs returns that same list, so adding to it
     * after the call changes this object. The list stays null until it is set.
     */
    private List<PatrolLogTo> logs;

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setLogs(List<PatrolLogTo> logs) {
        this.logs = logs;
    }

    public void setPatrolMac(String patrolMac) {
        this.patrolMac = patrolMac;
    }

    public void setPatrolName(String patrolName) {
        this.patrolName = patrolName;
    }

    public void setPatrolSid(String patrolSid) {
        this.patrolSid = patrolSid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPatrolSid() {
        return patrolSid;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public String getPatrolMac() {
        return patrolMac;
    }

    public String getPatrolName() {
        return patrolName;
    }

    public String getRemark() {
        return remark;
    }

    public List<PatrolLogTo> getLogs() {
        return logs;
    }

}
