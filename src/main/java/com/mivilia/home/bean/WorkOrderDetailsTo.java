/*
 * Wraps the details of one work order, which may come as old batch data, check-in data or
 * temporary entry and exit data, each in its own field. newType starts at 1, which marks old batch
 * data. Nothing ties newType to the field actually filled, so readers must check for null.
 * temporaryCharge holds a temporary fee amount and starts at 0.
 */
package com.mivilia.home.bean;

import com.mivilia.ihome.module.home.ServiceHistTo;
import com.mivilia.ihome.module.property.PropertyServiceOrderHistoryTo;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessTo;

import java.io.Serializable;

public class WorkOrderDetailsTo implements Serializable {

    /**
     * 老批量数据
     */
    private TechnologicalProcessTo data;
    /**
     * 入住数据
     */
    private PropertyServiceOrderHistoryTo homeData;
    /**
     * 临时出入门数据
     */
    private ServiceHistTo temporaryData;
    /**
     * 存储临时收费金额
     */
    private long temporaryCharge = 0;
    /**
     * 数据类型 1-老批量的数据
     */
    private int newType = 1;

    public TechnologicalProcessTo getData() {
        return data;
    }

    public void setData(TechnologicalProcessTo data) {
        this.data = data;
    }

    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }

    public PropertyServiceOrderHistoryTo getHomeData() {
        return homeData;
    }

    public void setHomeData(PropertyServiceOrderHistoryTo homeData) {
        this.homeData = homeData;
    }

    public ServiceHistTo getTemporaryData() {
        return temporaryData;
    }

    public void setTemporaryData(ServiceHistTo temporaryData) {
        this.temporaryData = temporaryData;
    }

    public long getTemporaryCharge() {
        return temporaryCharge;
    }

    /**
     * The amount is a long and is not checked, so negative values are kept as given.
     */
    public void setTemporaryCharge(long temporaryCharge) {
        this.temporaryCharge = temporaryCharge;
    }
}
