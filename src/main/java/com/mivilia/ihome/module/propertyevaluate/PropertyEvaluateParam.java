/*
 * Carries the input of an evaluation request as a mutable bean. Lombok's @Data generates its
 * accessors, equals, hashCode and toString, and the int fields default to 0 when they are not set.
 */
package com.mivilia.ihome.module.propertyevaluate;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 评价参数
 * </p>
 */
@Data
public class PropertyEvaluateParam implements Serializable {
    /**
     * Java serialization reads this field whatever its access modifier.
     */
    static final long serialVersionUID = 1L;
    /**
     * 报修编号
     */
    private String sendOrdersId;
    /**
     * 评价内容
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
     * 检查项目
     */
    private String checkItems;
    /**
     * 满意度
     */
    private int satisfaction;
    /**
     * 评价人
     */
    private String userSid;
    /**
     * 是否是新工单
     */
    private int isNewOrder;
}
