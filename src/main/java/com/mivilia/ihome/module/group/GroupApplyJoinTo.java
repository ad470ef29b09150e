/*
 * Describes one join application as handed back to callers: its own sid, the group's sid and name,
 * the role's sid and name, an owner sid, a name, a status code and the apartments as
 * ApartmentBasicTo objects. It is a serializable bean; setters store values as given and getters
 * return them unchanged.
 */
package com.mivilia.ihome.module.group;

import com.mivilia.ihome.module.apartment.ApartmentBasicTo;

import java.io.Serializable;
import java.util.List;

public class GroupApplyJoinTo implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<ApartmentBasicTo> apartments;

  private String groupName;

  private String groupSid;

  private String name;

  private String ownerSid;

  private String roleName;

  private String roleSid;

  private String sid;

  /**
   * A primitive int, so an instance built without calling setStatus reads as 0, never null.
   */
  private int status;

  /**
   * Stores the given list reference without copying; getApartments returns that same list.
   */
  public void setApartments(List<ApartmentBasicTo> apartments) {
    this.apartments = apartments;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public void setGroupSid(String groupSid) {
    this.groupSid = groupSid;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOwnerSid(String ownerSid) {
    this.ownerSid = ownerSid;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public void setRoleSid(String roleSid) {
    this.roleSid = roleSid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getSid() {
    return sid;
  }

  public String getGroupSid() {
    return groupSid;
  }

  public String getGroupName() {
    return groupName;
  }

  public List<ApartmentBasicTo> getApartments() {
    return apartments;
  }

  public String getRoleSid() {
    return roleSid;
  }

  public String getRoleName() {
    return roleName;
  }

  public int getStatus() {
    return status;
  }

  public String getOwnerSid() {
    return ownerSid;
  }

  public String getName() {
    return name;
  }
}
