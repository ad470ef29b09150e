/*
 * Carries a profile update for one user as a map from field key to new value. The public constants
 * are the keys for image, nickname, job, stage, hobby and signature.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;
import java.util.Map;

public class UserInfoParam implements Serializable{

    private static final long serialVersionUID = 1L;

    // 修改头像
    public static final String USER_IMAGE = "image";
    // 修改昵称
    public static final String USER_NICENAME = "nicename";
    // 修改职业
    public static final String USER_JOB = "job";
    // 修改生活状态
    public static final String USER_STAGE = "stage";
    // 修改爱好
    public static final String USER_HOBBY = "hobby";
    // 修改个性签名
    public static final String USER_SIGNATURE = "signature";

    /** 用户SID */
    private String userSid;

    /** 修改字段集合 */
    private Map<String,String> updateMap;

    /**
     * The map is kept by reference, so later edits by the caller show through getUpdateMap. Its
     * keys are free strings that nothing here checks against the constants.
     */
    public void setUpdateMap(Map<String, String> updateMap) {
        this.updateMap = updateMap;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getUserSid() {
        return userSid;
    }

    public Map<String, String> getUpdateMap() {
        return updateMap;
    }
}
