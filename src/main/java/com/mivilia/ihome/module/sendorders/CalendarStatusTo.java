/*
 * Serializable pair of calendar time and status strings, with Lombok-generated accessors.
 */
package com.mivilia.ihome.module.sendorders;

import java.io.Serializable;

import lombok.Data;

@Data
public class CalendarStatusTo implements Serializable {
    private String calendarTime;
    private String calendarStatus;
}
