/*
 * Carries the filters for a paged event-log lookup as a serializable bean, with Lombok generating
 * its accessors, equality and string form.
 */
package com.mivilia.ihome.module.event;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class EventLogFindParam implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	
	/**
	 * As a primitive int, page reads 0 on a new instance until a value is set.
	 */
	private int page;
	
	private String date;
	
	private long type;
}
