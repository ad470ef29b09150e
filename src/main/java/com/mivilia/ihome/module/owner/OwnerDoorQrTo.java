/*
 * Serializable pair of strings, a no value and imageData. Both are stored and returned as given,
 * with no encoding or checks.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;

public class OwnerDoorQrTo implements Serializable {
	private static final long	serialVersionUID	= 1L;
 	private String              no;	
	private String imageData;
 
	public void setImageData(String imageData) {
		this.imageData = imageData;
	}

	public void setNo(String no) {
		this.no = no;
	}

	
	public String getNo() {
		return no;
	}

	public String getImageData() {
		return imageData;
	}
}
