/*
 * Serializable input for recording a room interview: room, member and user ids plus mode, content,
 * advice texts and images, all as plain strings with Lombok accessors.
 */
package com.mivilia.ihome.module.room;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Getter
@Setter
public class RoomInterviewParam implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String roomSid; 
    private String memberSid; 
	private String mode; 
	private String content; 
	private String ownerAdvice; 
	private String advice; 
	private String images; 
	private String userSid;
}
