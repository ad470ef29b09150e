/*
 * One manual entry: a title with its content text, plus Lombok accessors.
 */
package com.mivilia.ihome.module.common;

import java.io.Serializable;

import lombok.Data;

/**
 * 说明书条目
 */
@Data
public class ManualTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
}
