package com.mivilia.ihome.module.room;

import com.mivilia.ihome.module.bill.PropertyBillTo;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.ihome.module.home.ServiceMainTo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
*  管家房屋列表对象
*/
public class StewardRoomInfoTo implements Serializable {


    private static final long serialVersionUID = 1L;

    private String roomSid; //房间sid
    private String apartmentSid;   //小区sid
    private String apartmentName; // 小区名称
    private String roomNo; // 房间编号
    private String buildType; // 房间标识
    private float unitPrice;  // 单位面积的房价
    private float roomArea; // 房间面积    
    private String joinDate; // 入住时间

    private String startDate;
    private int roomStatus;
    private int babyTag;
    private int olderTag;
    private int petTag;
    
    private String remark;
    private int follow;    

    // 车辆信息
    private List<CarTo> carToList;
    
    //宠物情况
    private List<RoomPetTo> pets;
    // 家庭成员 和业主信息
    private List<RoomMemberTo> families;

    // 入住后服务
    private List<ServiceMainTo> serviceList;
    
    //账单列表
    private List<PropertyBillTo> billList;
    
    private RoomInfoTo roomInfoTo;
    
    private RoomInfoTo individualizationInfo;
    
    //房屋租客
    private List<RoomMemberTo> tenantList;
    
    /**
    *  操作列表
    */
    private List<String> operateList;
    
    /**
    *  房屋户型
    */
    private List<String> houseTypeList;
    
    /**
    *  车辆用途
    */
    private List<String> carUsageList;
    
    /**
    *  继续服务
    */
    private Map<String, String> continueMap;
    
    /**
    *  物业服务费缴纳
    */
    private List<String> managementFeePaymentList;
    
    /**
    *  消费习惯
    */
    private List<String> consumptionHabitList;

	/**
	 * @return the roomSid
	 */
	public String getRoomSid() {
		return roomSid;
	}

	/**
	 * @param roomSid the roomSid to set
	 */
	public void setRoomSid(String roomSid) {
		this.roomSid = roomSid;
	}

	/**
	 * @return the apartmentSid
	 */
	public String getApartmentSid() {
		return apartmentSid;
	}

	/**
	 * @param apartmentSid the apartmentSid to set
	 */
	public void setApartmentSid(String apartmentSid) {
		this.apartmentSid = apartmentSid;
	}

	/**
	 * @return the apartmentName
	 */
	public String getApartmentName() {
		return apartmentName;
	}

	/**
	 * @param apartmentName the apartmentName to set
	 */
	public void setApartmentName(String apartmentName) {
		this.apartmentName = apartmentName;
	}

	/**
	 * @return the roomNo
	 */
	public String getRoomNo() {
		return roomNo;
	}

	/**
	 * @param roomNo the roomNo to set
	 */
	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	/**
	 * @return the buildType
	 */
	public String getBuildType() {
		return buildType;
	}

	/**
	 * @param buildType the buildType to set
	 */
	public void setBuildType(String buildType) {
		this.buildType = buildType;
	}

	/**
	 * @return the unitPrice
	 */
	public float getUnitPrice() {
		return unitPrice;
	}

	/**
	 * @param unitPrice the unitPrice to set
	 */
	public void setUnitPrice(float unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * @return the roomArea
	 */
	public float getRoomArea() {
		return roomArea;
	}

	/**
	 * @param roomArea the roomArea to set
	 */
	public void setRoomArea(float roomArea) {
		this.roomArea = roomArea;
	}

	/**
	 * @return the joinDate
	 */
	public String getJoinDate() {
		return joinDate;
	}

	/**
	 * @param joinDate the joinDate to set
	 */
	public void setJoinDate(String joinDate) {
		this.joinDate = joinDate;
	}

	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the roomStatus
	 */
	public int getRoomStatus() {
		return roomStatus;
	}

	/**
	 * @param roomStatus the roomStatus to set
	 */
	public void setRoomStatus(int roomStatus) {
		this.roomStatus = roomStatus;
	}

	/**
	 * @return the babyTag
	 */
	public int getBabyTag() {
		return babyTag;
	}

	/**
	 * @param babyTag the babyTag to set
	 */
	public void setBabyTag(int babyTag) {
		this.babyTag = babyTag;
	}

	/**
	 * @return the olderTag
	 */
	public int getOlderTag() {
		return olderTag;
	}

	/**
	 * @param olderTag the olderTag to set
	 */
	public void setOlderTag(int olderTag) {
		this.olderTag = olderTag;
	}

	/**
	 * @return the petTag
	 */
	public int getPetTag() {
		return petTag;
	}

	/**
	 * @param petTag the petTag to set
	 */
	public void setPetTag(int petTag) {
		this.petTag = petTag;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the follow
	 */
	public int getFollow() {
		return follow;
	}

	/**
	 * @param follow the follow to set
	 */
	public void setFollow(int follow) {
		this.follow = follow;
	}

	/**
	 * @return the carToList
	 */
	public List<CarTo> getCarToList() {
		return carToList;
	}

	/**
	 * @param carToList the carToList to set
	 */
	public void setCarToList(List<CarTo> carToList) {
		this.carToList = carToList;
	}

	/**
	 * @return the pets
	 */
	public List<RoomPetTo> getPets() {
		return pets;
	}

	/**
	 * @param pets the pets to set
	 */
	public void setPets(List<RoomPetTo> pets) {
		this.pets = pets;
	}

	/**
	 * @return the families
	 */
	public List<RoomMemberTo> getFamilies() {
		return families;
	}

	/**
	 * @param families the families to set
	 */
	public void setFamilies(List<RoomMemberTo> families) {
		this.families = families;
	}

	/**
	 * @return the serviceList
	 */
	public List<ServiceMainTo> getServiceList() {
		return serviceList;
	}

	/**
	 * @param serviceList the serviceList to set
	 */
	public void setServiceList(List<ServiceMainTo> serviceList) {
		this.serviceList = serviceList;
	}

	/**
	 * @return the billList
	 */
	public List<PropertyBillTo> getBillList() {
		return billList;
	}

	/**
	 * @param billList the billList to set
	 */
	public void setBillList(List<PropertyBillTo> billList) {
		this.billList = billList;
	}

	/**
	 * @return the roomInfoTo
	 */
	public RoomInfoTo getRoomInfoTo() {
		return roomInfoTo;
	}

	/**
	 * @param roomInfoTo the roomInfoTo to set
	 */
	public void setRoomInfoTo(RoomInfoTo roomInfoTo) {
		this.roomInfoTo = roomInfoTo;
	}

	/**
	 * @return the individualizationInfo
	 */
	public RoomInfoTo getIndividualizationInfo() {
		return individualizationInfo;
	}

	/**
	 * @param individualizationInfo the individualizationInfo to set
	 */
	public void setIndividualizationInfo(RoomInfoTo individualizationInfo) {
		this.individualizationInfo = individualizationInfo;
	}

	/**
	 * @return the tenantList
	 */
	public List<RoomMemberTo> getTenantList() {
		return tenantList;
	}

	/**
	 * @param tenantList the tenantList to set
	 */
	public void setTenantList(List<RoomMemberTo> tenantList) {
		this.tenantList = tenantList;
	}

	/**
	 * @return the operateList
	 */
	public List<String> getOperateList() {
		return operateList;
	}

	/**
	 * @param operateList the operateList to set
	 */
	public void setOperateList(List<String> operateList) {
		this.operateList = operateList;
	}

	/**
	 * @return the houseTypeList
	 */
	public List<String> getHouseTypeList() {
		return houseTypeList;
	}

	/**
	 * @param houseTypeList the houseTypeList to set
	 */
	public void setHouseTypeList(List<String> houseTypeList) {
		this.houseTypeList = houseTypeList;
	}

	/**
	 * @return the carUsageList
	 */
	public List<String> getCarUsageList() {
		return carUsageList;
	}

	/**
	 * @param carUsageList the carUsageList to set
	 */
	public void setCarUsageList(List<String> carUsageList) {
		this.carUsageList = carUsageList;
	}

	/**
	 * @return the continueMap
	 */
	public Map<String, String> getContinueMap() {
		return continueMap;
	}

	/**
	 * @param continueMap the continueMap to set
	 */
	public void setContinueMap(Map<String, String> continueMap) {
		this.continueMap = continueMap;
	}

	/**
	 * @return the managementFeePaymentList
	 */
	public List<String> getManagementFeePaymentList() {
		return managementFeePaymentList;
	}

	/**
	 * @param managementFeePaymentList the managementFeePaymentList to set
	 */
	public void setManagementFeePaymentList(List<String> managementFeePaymentList) {
		this.managementFeePaymentList = managementFeePaymentList;
	}

	/**
	 * @return the consumptionHabitList
	 */
	public List<String> getConsumptionHabitList() {
		return consumptionHabitList;
	}

	/**
	 * @param consumptionHabitList the consumptionHabitList to set
	 */
	public void setConsumptionHabitList(List<String> consumptionHabitList) {
		this.consumptionHabitList = consumptionHabitList;
	}
	
}
