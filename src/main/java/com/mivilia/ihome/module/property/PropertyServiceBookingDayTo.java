/*
 * A Lombok-backed holder for one booking day: a title, the day text, an int full flag and that
 * day's booking slots.
 */
package com.mivilia.ihome.module.property;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PropertyServiceBookingDayTo implements Serializable {

	private String title;

	private String day;
	/**是否被约满 **/
	private int full;

	private List<PropertyServiceBookingTo> bookings;
}
