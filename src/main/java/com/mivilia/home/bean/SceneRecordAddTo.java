/*
 * Serializable scene record. @AllArgsConstructor takes classify, content, img and onlySid in that
 * field order.
 */
package com.mivilia.home.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 修改现场记录时传给编辑页的内容
 */
@Data
@AllArgsConstructor
public class SceneRecordAddTo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 分类(或房号) */
    private String classify;
    private String content;
    /** 图片路径 */
    private String[] img;
    /** 记录sid */
    private String onlySid;
}
