/*
 * Collects details of a room and its occupant as a serializable bean submitted with a user
 * identifier. These cover status, tags for babies, elders and pets, contact data, customer types,
 * and work and committee details. Only checkInDate is a real Date carrying a Jackson format;
 * birthday and joinDate are plain strings whose format nothing here checks. Every setter stores
 * its argument unchanged and every getter returns it, so there is no validation or defaulting
 * beyond Java's own.
 */
package com.mivilia.ihome.module.room;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

public class RoomInfoParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String roomSid;
    private String status;
    private String userSid;
    /**
     * The three tags are Integer rather than int, so an unset tag stays null and can be told apart
     * from 0. isIndustryCommitteeMember, by contrast, is an int and reads 0 when never set.
     */
    private Integer babyTag;
    private Integer olderTag;
    private Integer petTag;
    private String remark;
    private String ownerName;
    private String birthday;
    private String phone;
    private String emergencyPhone;
    private String sex;
    private String joinDate;
    /**
     * Jackson writes and reads checkInDate as a yyyy-MM-dd string in the GMT+8 zone, so the time
     * of day is dropped. An instant at 17:00 UTC lands on the next calendar day in that zone.
     * Parsing yields midnight GMT+8, which is 16:00 UTC on the previous day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date checkInDate;
    /**
     * 住所状态
     */
    private String houseStatus;
    /**
     * 客户类型-运营(A.租 B.办 C.租办)
     */
    private String customerTypeOperate;
    /**
     * 客户类型-入住(A.D F Q H)
     */
    private String customerTypeContinue;

    /**
     * 职位
     */
    private String position;
    /**
     * 通讯地址
     */
    private String mailingAddress;
    /**
     * 兴趣爱好
     */
    private String hobby;
    /**
     * 是否产委会成员，0(不是)，1(是)
     */
    private int isIndustryCommitteeMember;
    /**
     * 家庭构成
     */
    private String familyComposition;
    /**
     * 工作单位
     */
    private String workUnit;

    /**
     * @param babyTag the babyTag to set
     */
    public void setBabyTag(Integer babyTag) {
        this.babyTag = babyTag;
    }

    /**
     * @param birthday the birthday to set
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Stores the Date reference as given. The JsonFormat pattern applies only during JSON
     * conversion, so a Date set here keeps its full time until serialized.
     */
    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    /**
     * This setter and setCustomerTypeOperate store codes as given; the letters listed on the
     * fields are not checked here.
     */
    public void setCustomerTypeContinue(String customerTypeContinue) {
        this.customerTypeContinue = customerTypeContinue;
    }

    public void setCustomerTypeOperate(String customerTypeOperate) {
        this.customerTypeOperate = customerTypeOperate;
    }

    /**
     * @param emergencyPhone the emergencyPhone to set
     */
    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    /**
     * @param familyComposition the familyComposition to set
     */
    public void setFamilyComposition(String familyComposition) {
        this.familyComposition = familyComposition;
    }

    /**
     * @param hobby the hobby to set
     */
    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    /**
     * @param isIndustryCommitteeMember the isIndustryCommitteeMember to set
     */
    public void setIsIndustryCommitteeMember(int isIndustryCommitteeMember) {
        // Accepts any int. Only 0 and 1 carry the meaning documented on the field, and other
        // values are stored unchanged.
        this.isIndustryCommitteeMember = isIndustryCommitteeMember;
    }

    /**
     * @param joinDate the joinDate to set
     */
    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    /**
     * @param mailingAddress the mailingAddress to set
     */
    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    /**
     * @param olderTag the olderTag to set
     */
    public void setOlderTag(Integer olderTag) {
        this.olderTag = olderTag;
    }

    /**
     * @param ownerName the ownerName to set
     */
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * @param petTag the petTag to set
     */
    public void setPetTag(Integer petTag) {
        this.petTag = petTag;
    }

    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @param position the position to set
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * @param roomSid the roomSid to set
     */
    public void setRoomSid(String roomSid) {
        this.roomSid = roomSid;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param userSid the userSid to set
     */
    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    /**
     * @param workUnit the workUnit to set
     */
    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    /**
     * @return the roomSid
     */
    public String getRoomSid() {
        return roomSid;
    }

    /**
     * @return the userSid
     */
    public String getUserSid() {
        return userSid;
    }

    /**
     * @return the joinDate
     */
    public String getJoinDate() {
        return joinDate;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Returns null when the tag was never set, so unboxing the result straight into an int throws
     * a NullPointerException; the same holds for getOlderTag and getPetTag.
     */
    public Integer getBabyTag() {
        return babyTag;
    }

    public Integer getOlderTag() {
        return olderTag;
    }

    public Integer getPetTag() {
        return petTag;
    }

    public String getRemark() {
        return remark;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    /**
     * @return the checkInDate
     */
    public Date getCheckInDate() {
        // Returns the stored Date itself, so changes made to it alter this bean's value.
        return checkInDate;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public String getCustomerTypeContinue() {
        return customerTypeContinue;
    }

    public String getCustomerTypeOperate() {
        return customerTypeOperate;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    /**
     * @return the position
     */
    public String getPosition() {
        return position;
    }

    /**
     * @return the mailingAddress
     */
    public String getMailingAddress() {
        return mailingAddress;
    }

    /**
     * @return the hobby
     */
    public String getHobby() {
        return hobby;
    }

    /**
     * @return the isIndustryCommitteeMember
     */
    public int getIsIndustryCommitteeMember() {
        // Returns 0 both for a non-member and for a bean whose value was never set, since an int
        // field cannot be null.
        return isIndustryCommitteeMember;
    }

    /**
     * @return the familyComposition
     */
    public String getFamilyComposition() {
        return familyComposition;
    }

    /**
     * @return the workUnit
     */
    public String getWorkUnit() {
        return workUnit;
    }

}
