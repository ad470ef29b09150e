/*
 * Filters and paging state for service-order lists: user, apartment or apartments, category, flow
 * state and review grade, plus the page index and the counts already loaded of the two order
 * kinds.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 服务单查询参数
 */
@Data
public class ServiceFindParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 用户sid */
    private String usid;
    private String apartmentSid;
    private List<String> apartments;
    /** 服务类别 */
    private String category;
    /** 处理状态, 如 "1", "2", "4,6" */
    private String flowState;
    /** 评价: 1 差评, 2 中评, 3 好评 */
    private int goodBadReview;
    private int pageIndex;
    /** 分页时已加载的到家工单条数 */
    private int daoJiaIndex;
    /** 分页时已加载的临时工单条数 */
    private int temparyIndex;
}
