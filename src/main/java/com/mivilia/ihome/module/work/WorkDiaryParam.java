/*
 * Serializable input for one work diary entry, naming category, action, apartment and user by sid,
 * plus free text and an image string.
 */
package com.mivilia.ihome.module.work;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class WorkDiaryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    //工作类别
    private String categorySid;

    //工作动作
    private String actionSid ;

    //小区
    private String apartmentSid;

    //详细内容
    private String content;

    //工作图片
    private String image;

    //用户
    private String userSid ;
}
