/*
 * Paged query for a car's violation history. A new instance already asks for the first page,
 * because an int defaults to 0.
 */
package com.mivilia.ihome.module.car;

import lombok.Data;

import java.io.Serializable;

@Data
public class CarViolationHistoryParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userSid;
    /** 车牌号 */
    private String carNo;
    /** 页码, 从0开始 */
    private int pageIndex;
}
