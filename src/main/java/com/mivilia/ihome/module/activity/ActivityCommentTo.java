/*
 * Represents one stored comment: its sid, score, images, content, creation time and the commenting
 * user as a nested UserBasicTo. That nested object must itself be Serializable whenever it is
 * non-null, or serializing this object fails.
 */
package com.mivilia.ihome.module.activity;

import com.mivilia.ihome.module.owner.UserBasicTo;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.Date;

/**
 * Data Object
 */
@Getter
@Setter
public class ActivityCommentTo implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 评论sid
     */
    private String sid;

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
     * 评论人
     */
    private UserBasicTo commentUser;

    /**
     * 评论时间
     */
    private Date createdOn;
}
