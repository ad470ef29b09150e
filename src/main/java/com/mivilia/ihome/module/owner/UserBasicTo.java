/*
 * Describes a user's basic profile for output: name, job, icon, phone, WeChat openId, apartment
 * name, tags and a display name.
 */
package com.mivilia.ihome.module.owner;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class UserBasicTo implements Serializable{

    private static final long serialVersionUID = 1L;

    /** 用户SID */
    private String sid;
    /** 用户姓名 */
    private String name;
    /** 职业 */
    private String job;
    /** 头像 */
    private String icon;
    /** 手机号 */
    private String phone;
    /** 微信openId */
    private String openId;
    /** 用户房屋地址 */
    private String apartmentName;
    /** 标签 */
    private List<String> tags;
    /** 用户名 */
    private String complexName;

    @JsonIgnore
    // 用户类型 0所有者 1游客
    private String type;
}
