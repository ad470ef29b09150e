/*
 * Carries one express company's identifier, name, ordering index and icon.
 */
package com.mivilia.ihome.module.express;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@ToString
public class ExpressCompanyTo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String companySid;
	
	private String companyName;
	
	/**
	 * A boxed Integer, so unlike the int fields elsewhere it can be null when no index is given.
	 */
	private Integer companyIndex;
	
	private String companyIcon;
}
