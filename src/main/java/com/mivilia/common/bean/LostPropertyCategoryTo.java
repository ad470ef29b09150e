/*
 * A serializable lost-item category with a name and an isSelect flag, where 1 means selected.
 */
package com.mivilia.common.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 失物分类
 */
@Data
public class LostPropertyCategoryTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    /** 1: 已选中 */
    private int isSelect;
}
