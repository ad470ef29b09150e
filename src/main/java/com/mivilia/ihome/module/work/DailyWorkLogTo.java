/*
 * Serializable view of a log entry that adds its creation timestamp and the creating user as a
 * nested UserBasicTo. Lombok builds equals and hashCode from every field, so they also depend on
 * how UserBasicTo compares.
 */
package com.mivilia.ihome.module.work;

import com.mivilia.ihome.module.owner.UserBasicTo;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.sql.Timestamp;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class DailyWorkLogTo implements Serializable {

    private static final long serialVersionUID = 1L;

    //所在小区sid
    private String apartmentSid ;

    //日志类型
    private long logType ;

    //日志描述
    private String logDesc ;

    //图片
    private String images ;

    //创建时间
    private Timestamp createdOn ;

    //创建人
    private UserBasicTo createdby ;

    private String logSid ;
}
