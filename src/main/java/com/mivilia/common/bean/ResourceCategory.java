/*
 * Adds an int select flag, where 1 means selected, to ResourceCategoryTo; because callSuper is
 * true, Lombok's equals and hashCode include the parent's fields.
 */
package com.mivilia.common.bean;

import com.mivilia.ihome.module.task.ResourceCategoryTo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 任务分类, 带选中状态
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ResourceCategory extends ResourceCategoryTo {
    private static final long serialVersionUID = 1L;

    /** 1: 已选中 */
    private int select;
}
