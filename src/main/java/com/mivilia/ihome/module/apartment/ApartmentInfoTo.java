/*
 * Apartment data that extends ApartmentBasicTo with a selection flag, visitor door names and a
 * nested place. That place holds its latitude and longitude under place.location. Because
 * callSuper = true, equals and hashCode include the parent's fields.
 */
package com.mivilia.ihome.module.apartment;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 项目(小区)信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApartmentInfoTo extends ApartmentBasicTo {
	private static final long serialVersionUID = 1L;
	/** 1: 已选中 */
	private int roomTag;
	/** 访客入口(门) */
	private List<String> doors;
	/** 项目位置 */
	private Place place;

	@Data
	public static class Place implements Serializable {
		private static final long serialVersionUID = 1L;
		private Location location;
	}

	@Data
	public static class Location implements Serializable {
		private static final long serialVersionUID = 1L;
		private double lat;
		private double lng;
	}
}
