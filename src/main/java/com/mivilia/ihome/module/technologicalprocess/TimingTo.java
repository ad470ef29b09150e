package com.mivilia.ihome.module.technologicalprocess;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 说明 计时器
 */
@Data
public class TimingTo implements Serializable {
    /**
     * 计时器序列
     */
    private String timingSid;
    /**
     * 开始时间
     */
    private Date startTime;
    /**
     * 暂停时间
     */
    private Date pauseTime;
    /**
     * 工单主键
     */
    private String sendOrdersId;
    /**
     * 已用时间
     */
    private String useTime;
    /**
     * 是否完成流程
     */
    private String isProcessCompleted;
    /**
     * 相差分钟
     */
    private String differMinute;
}
