/*
 * Describes one registration: its sid, number and QR value, the activity's title, cover image,
 * address and time text, and the registration's own images, remark, status mark and extend-data
 * JSON string. Latitude and longitude are strings, not numbers, so readers must parse them.
 * activityCost is a BigDecimal total, keeping decimal amounts exact. createdOn has no @JsonFormat,
 * unlike the start and end dates in ActivityTo, so Jackson writes it in the mapper's default Date
 * form.
 */
package com.mivilia.ihome.module.activity;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Data Object
 */
@Getter
@Setter
public class ActivityRegisterTo implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 报名sid
     */
    private String sid;

    /**
     * 报名编号
     */
    private String no;

    /**
     *  二维码值
     */
    private String qrValue;

    /**
     * 活动id
     */
    private String activitySid;

    /**
     * 活动标题
     */
    private String activityTitle;

    /**
     * 活动的封面展示图片
     */
    private String activityImage;

    /**
     * 活动地点名称
     */
    private String activityAddress;

    /**
     * 活动地点纬度
     */
    private String activityAddressLatitude;

    /**
     * 活动地点经度
     */
    private String activityAddressLongitude;

    /**
     * 费用(该次报名的总费用)
     */
    private BigDecimal activityCost;

    /**
     * 报名时间
     */
    private Date createdOn;

    /**
     * 自定义字段json
     */
    private String extendData;

    /**
     * 活动的报名状态标记
     */
    private String statusMark;

    /**
     * 活动时间(字符串类型，可包含文字说明)
     */
    private String timeStr;

    /**
     * 报名图片
     */
    private String images;

    /**
     * 报名备注
     */
    private String remark;
}
