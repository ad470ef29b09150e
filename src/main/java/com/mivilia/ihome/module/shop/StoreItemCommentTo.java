/*
 * Serializable comment on a store item that pairs the commenting user with three integer scores,
 * the images string, the text and the creation time; Lombok @Data generates the accessors.
 */
package com.mivilia.ihome.module.shop;

import com.mivilia.ihome.module.owner.UserBasicTo;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class StoreItemCommentTo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String commentSid;//编号
    private UserBasicTo user;//用户
    private int homeSpeed;//出餐速度
    private int itemSatisfaction;//商家满意度
    private int serviceAttitude;//服务态度
    private String images;//图片
    private String content;//评论
    private Date createOn;//创建时间
}
