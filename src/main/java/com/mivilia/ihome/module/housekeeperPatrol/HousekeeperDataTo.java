/*
 * Serializable result bean for one patrol log entry, with patrol point and apartment ids and
 * names, plus a scan flag.
 */
package com.mivilia.ihome.module.housekeeperPatrol;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates the accessors, and the primitive scan flag defaults to 0, meaning not scanned.
 */
@Data
public class HousekeeperDataTo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 巡更日志sid
     **/
    private String dataSid;
    /**
     * 巡查点sid
     **/
    private String areaSid;
    /**
     * 巡查点序号
     **/
    private String areaName;
    /**
     * 小区sid
     **/
    private String apartmentSid;
    /**
     * 小区名字
     **/
    private String apartmentName;
    /**
     * 是否扫描 0：不是  1：是
     **/
    private int isFirstScanning;
}
