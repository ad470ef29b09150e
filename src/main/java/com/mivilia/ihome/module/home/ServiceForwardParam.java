/*
 * Forwarding a service order from one user to another, with a note and an int priority, as a plain
 * Lombok data holder.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

import lombok.Data;

/**
 * 服务单转发参数
 */
@Data
public class ServiceForwardParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String serviceSid;
    /** 转发人 */
    private String userSid;
    /** 接收人 */
    private String assistTo;
    private String assistDesc;
    /** 优先级 */
    private int priority;
}
