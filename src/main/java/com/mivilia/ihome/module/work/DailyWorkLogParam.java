/*
 * Serializable input carrying one log entry's apartment, type, description, images, user sid and
 * log sid, with Lombok accessors, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.work;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class DailyWorkLogParam implements Serializable {

    private static final long serialVersionUID = 1L;

    //所在小区sid
    private String apartmentSid ;

    //日志类型
    private long logType ;

    //日志描述
    private String logDesc ;

    //图片
    private String images ;

    //用户Sid
    private String userSid ;

    //日志Sid
    private String logSid ;

}
