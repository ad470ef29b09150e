/*
 * Bundles the inputs of one request to join a group: the group sid, a role sid, a user sid, a name
 * and a list of apartment sids. Values pass through the setters and getters untouched, and fields
 * never set stay null.
 */
package com.mivilia.ihome.module.group;

import java.io.Serializable;
import java.util.List;

public class GroupApplyJoinParam implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<String> apartmentSids;

  private String groupSid;

  private String name;

  private String roleSid;

  private String userSid;

  /**
   * Keeps the caller's list itself, not a copy, so later changes to that list show through
   * getApartmentSids.
   */
  public void setApartmentSids(List<String> apartmentSids) {
    this.apartmentSids = apartmentSids;
  }

  public void setGroupSid(String groupSid) {
    this.groupSid = groupSid;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRoleSid(String roleSid) {
    this.roleSid = roleSid;
  }

  public void setUserSid(String userSid) {
    this.userSid = userSid;
  }

  public String getName() {
    return this.name;
  }

  public String getGroupSid() {
    return this.groupSid;
  }

  public List<String> getApartmentSids() {
    return this.apartmentSids;
  }

  public String getRoleSid() {
    return this.roleSid;
  }

  public String getUserSid() {
    return this.userSid;
  }
}
