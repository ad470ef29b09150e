/*
 * Query for unassigned orders in the task hall: the requesting user, a paging index, SortParam
 * sort keys, and filters on apartment and type sids.
 */
package com.mivilia.ihome.module.home;

import com.mivilia.ihome.infrastructure.SortParam;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 未指派服务单(任务大厅)查询参数
 */
@Data
public class ServiceNotAssignParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userSid;
    private int index;
    private List<SortParam> sorts;
    /** 项目sid */
    private List<String> apartments;
    /** 类型sid */
    private List<String> types;
}
