/*
 * Serializable pair of a department sid and its name, filled through setters and read back
 * unchanged; the fixed serialVersionUID keeps serialized forms readable across compatible edits.
 */
package com.mivilia.ihome.module.apartment;

import java.io.Serializable;

public class ApartmentDeptTo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String deptSid;
    private String deptName;
    
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
    public void setDeptSid(String deptSid) {
        this.deptSid = deptSid;
    }
    public String getDeptSid() {
        return deptSid;
    }
    public String getDeptName() {
        return deptName;
    }
}
