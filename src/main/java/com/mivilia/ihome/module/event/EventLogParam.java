/*
 * Carries the input for writing one event-log entry; Lombok supplies the no-argument constructor,
 * accessors, equals and hashCode.
 */
package com.mivilia.ihome.module.event;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class EventLogParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private String apartmentSid;
	
	/**
	 * A primitive long, so a new instance holds event type 0 rather than null.
	 */
	private long eventType;
	
	private String logDesc;
	
	private String images;
	
	private String userSid;
	
	private String logSid;
}
