/*
 * Serializable query parameter with three int index fields, a date string and an owner sid, with
 * Lombok-generated accessors.
 */
package com.mivilia.ihome.module.sendorders;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyHistoryParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private int index;
    private String date;
    private int temporaryIndex;
    private String ownerSid;
    private int daoJiaIndex;

}
