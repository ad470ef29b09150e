/*
 * Request for per-apartment handling counts, narrowed by user sid and service category.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 服务单处理统计查询参数
 */
@Data
public class ServiceReportFlowParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 用户sid */
    private String usid;
    /** 服务类别 */
    private String category;
}
