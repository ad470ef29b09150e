/*
 * Serializable aggregate for one apartment: its sid and name, a long count, a work log entry, a
 * list of steward entries, a map of String keys to Integer counts, and lists of string maps for
 * houses, rooms, car places, members and pets. Each setter stores the given reference and each
 * getter returns it unchanged, so the object holds no logic of its own.
 */
package com.mivilia.ihome.module.apartment;

import com.mivilia.ihome.module.owner.UserWorkLogTo;
import com.mivilia.ihome.module.room.StewardInfoTo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ApartmentSummaryTo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String apartmentSid;
	private String apartmentName;
	private long decorationCount;
	private List<Map<String,String>> houseMap;
	/**
	 * Java serialization walks these object fields, so if the work log or any steward entry is not
	 * Serializable, writing this object throws NotSerializableException.
	 */
	private UserWorkLogTo workLog;
	private List<StewardInfoTo> stewardList;
	/**
	 * Values are boxed Integer, so a missing key yields null from get, and unboxing that to int
	 * throws NullPointerException.
	 */
	private Map<String,Integer> serviceMap;
	
	private List<Map<String,String>> roomMap;
	private List<Map<String,String>> carPlaceMap;
	private List<Map<String,String>> memberMap;
	private List<Map<String,String>> petMap;

	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}

	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	public void setCarPlaceMap(List<Map<String, String>> carPlaceMap) {
		this.carPlaceMap = carPlaceMap;
	}

	/**
	 * decorationCount is a primitive and reads 0 until this is called.
	 */
	public void setDecorationCount(long decorationCount) {
		this.decorationCount = decorationCount;
	}

	public void setHouseMap(List<Map<String, String>> houseMap) {
		this.houseMap = houseMap;
	}

	public void setMemberMap(List<Map<String, String>> memberMap) {
		this.memberMap = memberMap;
	}

	public void setPetMap(List<Map<String, String>> petMap) {
		this.petMap = petMap;
	}

	public void setRoomMap(List<Map<String, String>> roomMap) {
		this.roomMap = roomMap;
	}

	public void setServiceMap(Map<String, Integer> serviceMap) {
		this.serviceMap = serviceMap;
	}

	public void setStewardList(List<StewardInfoTo> stewardList) {
		this.stewardList = stewardList;
	}

	public void setWorkLog(UserWorkLogTo workLog) {
		this.workLog = workLog;
	}

	public String getApartmentSid() {
		return apartmentSid;
	}


	public String getApartmentName() {
		return apartmentName;
	}

	public long getDecorationCount() {
		return decorationCount;
	}


	public List<Map<String,String>> getHouseMap() {
		return houseMap;
	}

	public UserWorkLogTo getWorkLog() {
		return workLog;
	}



	public List<StewardInfoTo> getStewardList() {
		return stewardList;
	}




	public Map<String, Integer> getServiceMap() {
		return serviceMap;
	}

	public List<Map<String, String>> getRoomMap() {
		return roomMap;
	}

	public List<Map<String, String>> getCarPlaceMap() {
		return carPlaceMap;
	}

	public List<Map<String, String>> getMemberMap() {
		return memberMap;
	}

	public List<Map<String, String>> getPetMap() {
		return petMap;
	}
	
}
