/*
 * Serializable filter option. Its constructor takes name, id and screen in that order.
 */
package com.mivilia.home.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 筛选项
 */
@Data
@AllArgsConstructor
public class ScreenTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String id;
    /** 1: 已勾选 */
    private int screen;
}
