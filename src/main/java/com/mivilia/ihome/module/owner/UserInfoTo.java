/*
 * Profile of the logged-in user with access token, openId and group, plus two flags: a pending
 * group-join review and whether a login password is set.
 */
package com.mivilia.ihome.module.owner;

import com.mivilia.ihome.module.group.GroupTo;

import lombok.Data;

import java.io.Serializable;

/**
 * 用户信息
 */
@Data
public class UserInfoTo implements Serializable {

    private String sid;

    private String phone;

    private String accessToken;

    private String name;

    private String familyName;

    private String image;

    private String openId;

    private GroupTo groupTo;

    /** 加入群组的申请在审核中 */
    private boolean groupReview;

    /** 已设置登录密码 */
    private boolean validPwd;
}
