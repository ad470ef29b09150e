/*
 * Describes an activity with its text, location, dates, cost, limits, service items and comments,
 * nesting lists of ActivityServicesItemTo and ActivityCommentTo. startDate and endDate carry
 * @JsonFormat, so Jackson writes and reads them as yyyy-MM-dd strings and drops the time of day.
 * The registration dates and createdOn carry no such annotation and follow the mapper's default
 * Date handling. The counts, limits, attachment and registerStatus are primitive ints, so an unset
 * value reads as 0 and cannot be told apart from an explicit zero. Both lists stay null until set,
 * and serialization needs their elements to be Serializable.
 */
package com.mivilia.ihome.module.activity;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Data Object
 */
@Getter
@Setter
public class ActivityTo implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 活动id
     */
    private String sid;

    /**
     * 活动标题
     */
    private String title;

    /**
     * 封面展示图片组(单个string)
     */
    private String image;

    /**
     * 活动地点名称
     */
    private String address;

    /**
     * 地点纬度
     */
    private String addressLatitude;

    /**
     * 地点经度
     */
    private String addressLongitude;

    /**
     * 活动提示语
     */
    private String prompt;

    /**
     * 活动内容描述
     */
    private String content;

    /**
     * 开始日期
     */
    @JsonFormat(pattern="yyyy-MM-dd" , shape = JsonFormat.Shape.STRING)
    private Date startDate;

    /**
     * 结束日期
     */
    @JsonFormat(pattern="yyyy-MM-dd" , shape = JsonFormat.Shape.STRING)
    private Date endDate;

    /**
     * 开始报名日期
     */
    private Date registrationStartDate;

    /**
     * 结束报名日期
     */
    private Date registrationEndDate;

    /**
     * 费用(该次活动的报名费用)
     */
    private BigDecimal cost;

    /**
     * 每次活动限制人数
     */
    private int peopleMax;

    /**
     * 活动的总限制人数
     */
    private int totalPeople;

    /**
     * 限制报名次数
     */
    private int registrationMax;

    /**
     * 已报名的次数
     */
    private int countRegistration;

    /**
     * 每次参与限制的人数
     */
    private int joinMax;

    /**
     * 活动所需费用的标记（标识这里需要费用项）
     */
    private int attachment;

    /**
     * 服务项集合
     */
    private List<ActivityServicesItemTo> servicesItems;

    /**
     * 开放时间描述
     */
    private String openingTime;

    /**
     * 统一服务电话
     */
    private String telephone;

    /**
     * 报名该活动的人数
     */
    private int countUserRegistration;

    /**
     * 创建时间
     */
    private Date createdOn;

    /**
     * 活动评论
     */
    private List<ActivityCommentTo> comments;

    /**
     * 活动报名的状态
     */
    private int registerStatus;
}
