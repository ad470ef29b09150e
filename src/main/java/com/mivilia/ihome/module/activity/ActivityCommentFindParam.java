/*
 * Bundles an activity sid with a page index; because index is a primitive int, an omitted index
 * stays 0, which is the first page.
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
public class ActivityCommentFindParam implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 活动sid
     */
    private String activitySid;

    /**
     * 索引
     */
    private int index; // 第一页传0进来，第二页传1进来，以此类推
}
