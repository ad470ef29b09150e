/*
 * Handling counts for one apartment: value maps each status key to an Integer count, so a key that
 * is absent reads as null.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 项目服务单处理统计
 */
@Data
public class ServiceReportFlowTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String apartmentSid;
    private String apartmentName;
    /** pending / processing / processed 的数量 */
    private Map<String, Integer> value;
}
