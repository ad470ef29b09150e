/*
 * Visitor bookings for one day: a day label plus that day's VisitorBookTo entries.
 */
package com.mivilia.ihome.module.visitor;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 按日分组的访客预约
 */
@Data
public class VisitorBookDateTo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 日期 */
    private String day;
    private List<VisitorBookTo> dataList;
}
