/*
 * Groups one day's work logs under a date string that is already formatted for display.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;
import java.util.List;

public class UserDayLogTo implements Serializable{

    private static final long serialVersionUID = 1L;

    /** 显示的日期 */
    private String date;

    /** 日志列表 */
    private List<UserWorkLogTo> workLogs;

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The list is kept by reference, not copied, and a null or empty list is stored as given.
     */
    public void setWorkLogs(List<UserWorkLogTo> workLogs) {
        this.workLogs = workLogs;
    }

    public String getDate() {
        return date;
    }

    public List<UserWorkLogTo> getWorkLogs() {
        return workLogs;
    }
}
