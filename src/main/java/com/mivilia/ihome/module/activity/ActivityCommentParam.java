/*
 * Gathers one comment's input: the activity, apartment and user sids, a score, images and text,
 * all exposed through Lombok getters and setters. Score is a primitive int, so an unset score
 * reads as 0, never null.
 */
package com.mivilia.ihome.module.activity;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Data Object
 */
@Getter
@Setter
public class ActivityCommentParam implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 活动sid
     */
    private String activitySid;

    /**
     * 小区sid
     */
    private String apartmentSid;

    /**
     * 评分
     */
    private int score;

    /**
     * 评论图片
     */
    private String images;

    /**
     * 评论内容
     */
    private String content;

    /**
     * 用户sid
     */
    private String userSid;
}
