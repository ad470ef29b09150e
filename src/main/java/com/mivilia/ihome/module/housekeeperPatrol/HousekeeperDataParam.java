/*
 * Serializable bean carrying a patrol request as strings: apartment, patrol point, patroller and
 * point sequence.
 */
package com.mivilia.ihome.module.housekeeperPatrol;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString.
 */
@Data
public class HousekeeperDataParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 小区sid
     **/
    private String apartmentSid;
    /**
     * 巡查点sid
     **/
    private String areaSid;
    /**
     * 巡更人员
     **/
    private String createdBy;
    /**
     * 巡查点序号
     **/
    private String areaLocation;
}
