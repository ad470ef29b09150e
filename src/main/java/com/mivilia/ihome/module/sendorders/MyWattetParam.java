/*
 * Serializable parameter of date, commission type, room, owner sid, two indexes and send-orders
 * id.
 */
package com.mivilia.ihome.module.sendorders;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyWattetParam implements Serializable {
    /**
     * With this capitalized name, Lombok still generates getDate and setDate.
     */
    private String Date;
    private int commissionType;
    private String roomNo;
    private String ownerSid;
    private int index;
    private int daoJiaIndex;
    private String sendOrdersId;
}
