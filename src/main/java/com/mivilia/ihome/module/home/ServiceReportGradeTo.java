/*
 * Rating mix for one apartment, named only: value maps each grade key to its Float percentage
 * share.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 项目服务评价统计
 */
@Data
public class ServiceReportGradeTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String apartmentName;
    /** praise / medium / bad 所占百分比 */
    private Map<String, Float> value;
}
