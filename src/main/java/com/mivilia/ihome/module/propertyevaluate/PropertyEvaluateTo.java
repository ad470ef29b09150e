/*
 * Holds one evaluation record, with the request's fields plus its own id, an acceptance-criteria
 * reference, charged and theoretical amounts, and a creation time. Lombok's @Data supplies the
 * accessors, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.propertyevaluate;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * <p>
 * 评价表
 * </p>
 */
@Data
public class PropertyEvaluateTo implements Serializable {

    /**
     * This is the fixed serialization version. Changing it makes previously serialized instances
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 评价编号
     */
    private String evaluateId;
    /**
     * 报修编号
     */
    private String sendOrdersId;
    /**
     * 检查项目
     */
    private String checkItems;
    /**
     * 项目验收标准编号
     */
    private String acceptanceCriteriaId;
    /**
     * 满意度
     */
    private int satisfaction;
    /**
     * 收费金额
     */
    private double chargeAmount;
    /**
     * 理论金额
     */
    private double theoreticalAmount;
    /**
     * 内容描述
     */
    private String contentDescription;
    /**
     * 评价图片
     */
    private String evaluateImage;
    /**
     * 评价人
     */
    private String createdBy;
    /**
     * 评价时间
     */
    private Date createdTime;

}
