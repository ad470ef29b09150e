/*
 * Outbound view of one household member: identifiers for the record, community and room, title,
 * name, birthday with its flag, gender, phone, an app flag and a few profile strings, each with
 * direct accessors and no logic. Compared with RoomMemberParam it has no userSid, checkInDate,
 * emergency phone, mailing address or family composition, and it adds memberApp. Gender is an
 * Integer and the committee-member field a String, so copying between the two types needs explicit
 * conversion.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

/**
 * Description: 住户信息的返回模型
 */
public class RoomMemberTo implements Serializable {

    /**
     * Fixed so serialized instances stay readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String memberSid ;//记录对应的sid
    //社区代码
    private String apartmentSid ;
    //房间的sid
    private String roomSid ;
    //称谓
    private String memberTitle;
    //姓名
    private String memberName;
    //生日，定义成字符
    private String memberBirthday;
    //性别
    private Integer memberGender;
    //是否是阴历生日
    private int birthdayFlag;
    //手机
    private String memberPhone;
    //是否安装App
    private int memberApp;
    //职位
    private String position ;

    private String hobby ;

    /**
     * A String here but an int in RoomMemberParam; name-based copying between them needs a
     * conversion step.
     */
    private String isIndustryCommitteeMember ;

    private String leaseTerm ;

    private String remark;

    private String workUnit ;

    /**
     * All setters store their argument unchanged, with no null or format checks.
     */
    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setBirthdayFlag(int birthdayFlag) {
        this.birthdayFlag = birthdayFlag;
    }


    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIsIndustryCommitteeMember(String isIndustryCommitteeMember) {
        this.isIndustryCommitteeMember = isIndustryCommitteeMember;
    }

    public void setLeaseTerm(String leaseTerm) {
        this.leaseTerm = leaseTerm;
    }

    /**
     * A primitive int, so a member whose flag was never set reads as 0.
     */
    public void setMemberApp(int memberApp) {
        this.memberApp = memberApp;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    /**
     * Accepts null, so getMemberGender can return null; callers unboxing it into an int must check
     * first or they get NullPointerException.
     */
    public void setMemberGender(Integer memberGender) {
        this.memberGender = memberGender;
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

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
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

    public String getMemberName() {
        return memberName;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public Integer getMemberGender() {
        return memberGender;
    }

    public int getBirthdayFlag() {
        return birthdayFlag;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public int getMemberApp() {
        return memberApp;
    }

    public String getPosition() {
        return position;
    }

    public String getHobby() {
        return hobby;
    }

    public String getIsIndustryCommitteeMember() {
        return isIndustryCommitteeMember;
    }

    public String getLeaseTerm() {
        return leaseTerm;
    }

    public String getRemark() {
        return remark;
    }

    public String getWorkUnit() {
        return workUnit;
    }
}
