package com.mivilia.ihome.module.sendorders;

import lombok.Data;

import java.io.Serializable;

/**
    派单明细的to
 * */
@Data
public class WorkOrdersCountTo implements Serializable {
    /** 数量 */
    private  int count;
    /** 金额 */
    private  double money;

}
