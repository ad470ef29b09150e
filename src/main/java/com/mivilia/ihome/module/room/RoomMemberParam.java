/*
 * Carries one household member's details on the way in: identifiers linking the member to a user,
 * a community and a room, plus personal, contact, residence and profile fields. Each field is
 * stored and returned as given, with no validation or defaults beyond Java's own. Only checkInDate
 * has a JSON format annotation, so it is read and written as a date-only string in a fixed UTC+8
 * zone; memberBirthday stays a free-form string. Numeric flags are primitive ints, so any that are
 * never set read as 0 rather than null.
 */
package com.mivilia.ihome.module.room;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * Description: 住户信息请求到对象
 */
public class RoomMemberParam implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes; changing it makes those forms fail with InvalidClassException on deserialization.
     */
    private static final long serialVersionUID = 1L;
    //用户sid
    private String userSid ;
    private String memberSid ;
    //社区sid
    private String apartmentSid ;
    //房间的sid
    private String roomSid ;

    private String memberTitle ;

    /**
     * A primitive int, so it cannot hold null and defaults to 0. RoomMemberTo carries this kind of
     * value as an Integer named memberGender, so unboxing a null from there into setGender throws
     * NullPointerException.
     */
    private int gender ;

    private String memberName ;

    /**
     * Kept as a String, so no date format is enforced here, unlike checkInDate.
     */
    private String memberBirthday ;

    /**
     * Paired with memberBirthday; any int is accepted and 0 is the default when unset.
     */
    private int birthdayFlag ;
    private String memberPhone ;
    /**
     * Jackson reads and writes this Date as year-month-day only, in the GMT+8 zone. Output drops
     * the time of day, an input day becomes midnight in that zone, and text that does not fit the
     * pattern fails deserialization.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date checkInDate ;

    private String houseStatus ;

    private String customerTypeContinue ;

    /**
     * Unlike customerTypeContinue, this is an int, so it is 0 when never set.
     */
    private int customerTypeOperate ;

    private String emergencyPhone ;

    private String position ;

    private String mailingAddress ;

    private String hobby ;

    /**
     * An int here, while RoomMemberTo holds the same-named field as a String, so moving the value
     * between the two needs an explicit conversion.
     */
    private int isIndustryCommitteeMember ;

    private String familyComposition ;

    private String workUnit ;

    private String remark ;

    private String leaseTerm;

    /**
     * The setters below assign their argument directly; none checks for null, blank or format, so
     * callers own any validation.
     */
    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setBirthdayFlag(int birthdayFlag) {
        this.birthdayFlag = birthdayFlag;
    }

    /**
     * Stores the caller's Date reference itself, so later changes the caller makes to that Date
     * show up here.
     */
    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCustomerTypeContinue(String customerTypeContinue) {
        this.customerTypeContinue = customerTypeContinue;
    }

    public void setCustomerTypeOperate(int customerTypeOperate) {
        this.customerTypeOperate = customerTypeOperate;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public void setFamilyComposition(String familyComposition) {
        this.familyComposition = familyComposition;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public void setIsIndustryCommitteeMember(int isIndustryCommitteeMember) {
        this.isIndustryCommitteeMember = isIndustryCommitteeMember;
    }

    public void setLeaseTerm(String leaseTerm) {
        this.leaseTerm = leaseTerm;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setMemberSid(String memberSid) {
        this.memberSid = memberSid;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoomSid(String roomSid) {
        this.roomSid = roomSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getUserSid() {
        return userSid;
    }

    public String getMemberSid() {
        return memberSid;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getRoomSid() {
        return roomSid;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public int getGender() {
        return gender;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public int getBirthdayFlag() {
        return birthdayFlag;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    /**
     * Returns the stored mutable Date, so a caller that modifies it changes this object's check-in
     * date.
     */
    public Date getCheckInDate() {
        return checkInDate;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public String getCustomerTypeContinue() {
        return customerTypeContinue;
    }

    public int getCustomerTypeOperate() {
        return customerTypeOperate;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public String getPosition() {
        return position;
    }

    public String getMailingAddress() {
        return mailingAddress;
    }

    public String getHobby() {
        return hobby;
    }

    public int getIsIndustryCommitteeMember() {
        return isIndustryCommitteeMember;
    }

    public String getFamilyComposition() {
        return familyComposition;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public String getRemark() {
        return remark;
    }

    public String getLeaseTerm() {
        return leaseTerm;
    }
}
