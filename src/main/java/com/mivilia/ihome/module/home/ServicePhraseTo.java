/*
 * A reusable phrase as listed; delete is a boolean, so Lombok names its getter isDelete.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 常用语
 */
@Data
public class ServicePhraseTo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sid;
    private String title;
    private String content;
    /** 本地标记: 已删除 */
    private boolean delete;
}
