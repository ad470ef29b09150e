/*
 * Two int counts and a list of SendOrdersTo, with Lombok accessors.
 */
package com.mivilia.ihome.module.sendorders;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MyHistoryWorkTo implements Serializable {
    private int finishCount;
    private int evaluateCount;
    /**
     * Initialized empty so a newly built instance returns a non-null list.
     */
    private List<SendOrdersTo> sendOrdersToList = new ArrayList<>();
}
