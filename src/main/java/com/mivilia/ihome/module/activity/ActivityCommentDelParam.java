/*
 * Pairs a user sid with a comment sid in one serializable object; Lombok supplies only getters and
 * setters, so equality stays identity-based.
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
public class ActivityCommentDelParam implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 用户sid
     */
    private String userSid;

    /**
     * 评论sid
     */
    private String commentSid;
}
