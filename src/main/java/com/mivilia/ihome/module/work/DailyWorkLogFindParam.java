/*
 * Serializable filter for a log lookup by apartment, page, type and date, with Lombok accessors
 * and value equality.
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
public class DailyWorkLogFindParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String apartmentSid;

    /**
     * An unset page reads as 0, not null.
     */
    private int page ;

    private long type ;

    private String date ;

}
