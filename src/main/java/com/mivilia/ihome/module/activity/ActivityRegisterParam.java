/*
 * Carries one registration request: the activity, apartment and user sids, optional images and
 * remark, and a list of ActivityRegisterItemParam entries. The list stays null until set, and its
 * elements must be Serializable for this object to serialize.
 */
package com.mivilia.ihome.module.activity;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * Data Object
 */
@Getter
@Setter
public class ActivityRegisterParam implements Serializable{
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
     * 用户sid
     */
    private String userSid;

    /**
     * 报名图片
     */
    private String images;

    /**
     * 报名备注
     */
    private String remark;
    /**
     * 报名的服务项
     */
    private List<ActivityRegisterItemParam> registerItemParams;
}
