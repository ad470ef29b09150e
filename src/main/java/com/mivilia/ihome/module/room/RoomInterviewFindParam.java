/*
 * Serializable query parameters (index, room id and user id) for finding room interviews, with
 * Lombok getters and setters.
 */
package com.mivilia.ihome.module.room;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class RoomInterviewFindParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int index;
	private String roomSid; 
	private String userSid;
}
