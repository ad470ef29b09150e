/*
 * Work-log query by user and an optional day, paged through index.
 */
package com.mivilia.ihome.module.owner;

import lombok.Data;

import java.io.Serializable;

/**
 * 工作日志查询参数
 */
@Data
public class UserWorkLogParam implements Serializable {

    private String userSid;

    /** yyyy-MM-dd, 为空时不限日期 */
    private String date;

    private int index;
}
