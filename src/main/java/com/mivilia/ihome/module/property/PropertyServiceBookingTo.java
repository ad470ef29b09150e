/*
 * A Lombok @Data holder for one bookable time slot with its date, hour, allowed count and booked
 * count.
 */
package com.mivilia.ihome.module.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyServiceBookingTo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bookingSid;

	private String typeSid;
	/**
	 * 约的日期
	 **/
	private String bookingDate;
	/**
	 * 约的时间段
	 **/
	private String bookingHour;
	/**
	 * 允许最大的预约数量
	 **/
	private long allowQty;
	/**
	 * 已经被约了的数量
	 **/
	private long bookingQty;

	/**
	 * Joins date and hour with one space; for example, "D" and "H" give "D H", and a null field
	 * appears as the text null.
	 */
	public String getBookingDateTime() {
		return bookingDate + " " + bookingHour;
	}
	
}
