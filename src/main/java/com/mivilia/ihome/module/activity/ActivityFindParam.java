/*
 * Groups apartment, activity and user sids into one serializable query object. All three are plain
 * nullable strings with Lombok accessors and no defaults.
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
public class ActivityFindParam implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 小区sid
     */
    private String apartmentSid;

    /**
     * 活动id
     */
    private String activitySid;

    /**
     * 用户sid
     */
    private String userSid;
}
