/*
 * Holds a total charge amount, a monthly total and a list of MyWattetTo entries, with Lombok
 * accessors.
 */
package com.mivilia.ihome.module.sendorders;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MyWattetListTo implements Serializable {
    private double sumChargeAmount;
    private double sumChargeAmountForMonth;
    private List<MyWattetTo> myWattetTo = new ArrayList<>();
}
