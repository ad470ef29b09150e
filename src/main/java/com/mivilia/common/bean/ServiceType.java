/*
 * Adds an int select flag, where 1 means selected, to ServiceTypeTo; callSuper makes Lombok's
 * equality include inherited fields.
 */
package com.mivilia.common.bean;

import com.mivilia.ihome.module.home.ServiceTypeTo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 服务类型, 带选中状态
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ServiceType extends ServiceTypeTo {
    private static final long serialVersionUID = 1L;

    /** 1: 已选中 */
    private int select;
}
