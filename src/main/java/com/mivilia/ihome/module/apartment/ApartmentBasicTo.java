package com.mivilia.ihome.module.apartment;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApartmentBasicTo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String apartmentSid;
	private String apartmentName;
	private String namePinyin;
	private String nameShortPinyin;
	private String image;
	/**
	 * @param apartmentSid the apartmentSid to set
	 */
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}
	/**
	 * @param apartmentName the apartmentName to set
	 */
	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}
	/**
	 * @param namePinyin the namePinyin to set
	 */
	public void setNamePinyin(String namePinyin) {
		this.namePinyin = namePinyin;
	}
	/**
	 * @param nameShortPinyin the nameShortPinyin to set
	 */
	public void setNameShortPinyin(String nameShortPinyin) {
		this.nameShortPinyin = nameShortPinyin;
	}
	/**
	 * @param image the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}
}
