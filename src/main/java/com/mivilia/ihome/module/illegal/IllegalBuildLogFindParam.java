/*
 * Serializable query parameters: an apartment id, a page number (0 when unset), and a date kept as
 * an unparsed String.
 */
package com.mivilia.ihome.module.illegal;

import lombok.Data;

import java.io.Serializable;

@Data
public class IllegalBuildLogFindParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	
	private int page;
	
	private String date; 
}
