/*
 * Saves one reusable phrase for a user: title, content and type, with sid naming which phrase it
 * is.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 常用语保存参数; sid 为空时新增
 */
@Data
public class ServicePhraseParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sid;
    private String userSid;
    private String title;
    private String content;
    private String type;
}
