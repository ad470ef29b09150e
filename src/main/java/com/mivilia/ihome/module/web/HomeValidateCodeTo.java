/*
 * Serializable record pairing a phone number with a code, keyed by a sid and stamped with creation
 * and modification times.
 */
package com.mivilia.ihome.module.web;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class HomeValidateCodeTo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String validateCodeSid;
	private String validatePhone;
	private String validateCode;
	private Date createdOn;
	private Date modifiedOn;
}
