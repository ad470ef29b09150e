/*
 * Carries one work-order process record between layers: message text, time and image, satisfaction
 * score, charge amount, status descriptions and the related user; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.technologicalprocess;

import com.mivilia.ihome.module.owner.UserInfoTo;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 说明 工艺流程
 */
@Data
public class TechnologicalProcessTo implements Serializable {
    /**
     * Java serialization reads this field even without private access, and changing the value
     * makes previously serialized instances fail to deserialize.
     */
    static final long serialVersionUID = 1L;
    /**
     *技术流程序列
     */
    private String technologicalProcessId;
    /**
     * 工单主键
     */
    private String sendOrdersId;
    /**
     * 留言内容
     */
    private String textContent;
    /**
     * 留言时间
     */
    private Date textTime;
    /**
     * 图片地址
     */
    private String textImage;
    /**
     * 满意度
     */
    private int satisfaction;
    /**
     * 用户序列
     */
    private String userSid;
    /**
     * 评估说明
     */
    private String evaluateDesc;
    /**
     * 收费金额
     */
    private double chargeAmount;
    /**
     * 响应说明
     */
    private String responseDesc;
    /**
     * 服务状态
     */
    private String serviceStatus;
    /**
     * 完成说明
     */
    private String completedDesc;
    /**
     * 不满意说明
     */
    private String dissatisfiedDesc;

    /**
     * Serializing a record with this field set throws NotSerializableException unless UserInfoTo
     * is itself serializable.
     */
    private UserInfoTo userInfoTo;
}
