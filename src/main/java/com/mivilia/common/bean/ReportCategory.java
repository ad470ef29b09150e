/*
 * A serializable report category holding a category string, a name and an isSelect flag, where 1
 * means selected.
 */
package com.mivilia.common.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 报表分类
 */
@Data
public class ReportCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    private String category;
    private String name;
    /** 1: 已选中 */
    private int isSelect;
}
