package com.mivilia.ihome.module.home;

import com.mivilia.ihome.module.owner.UserBasicTo;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

/**
 * 服务单处理记录
 */
@Data
public class ServiceHistTo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 记录类型: 1 创建, 2 响应, 4 转发, 6 评价 ... */
    private int histType;
    /** 操作人 */
    private UserBasicTo createUser;
    /** 被指派(转发)人 */
    private UserBasicTo assignUser;
    private Timestamp createdOn;
    /** 回复内容 */
    private String replyDesc;
    /** 回复图片, 以 ; 分隔 */
    private String replyImages;
    /** 扩展数据(评分 JSON) */
    private String extendData;
}
