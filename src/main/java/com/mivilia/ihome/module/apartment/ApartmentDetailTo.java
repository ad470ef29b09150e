package com.mivilia.ihome.module.apartment;

import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode(callSuper=false)
@ToString
public class ApartmentDetailTo extends ApartmentInfoTo {
	@Getter private String apartmentAddress;
	@Getter private String postCode;
	@Getter private int roomQty;
	@Getter private String groupName;
	@Getter private BigDecimal unitPrice;
	/**
	 * @param apartmentAddress the apartmentAddress to set
	 */
	public void setApartmentAddress(String apartmentAddress) {
		this.apartmentAddress = apartmentAddress;
	}
	/**
	 * @param postCode the postCode to set
	 */
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	/**
	 * @param roomQty the roomQty to set
	 */
	public void setRoomQty(int roomQty) {
		this.roomQty = roomQty;
	}
	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * @param unitPrice the unitPrice to set
	 */
	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}
	
}
