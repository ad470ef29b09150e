/*
 * Serializable search criteria for lost-property entries: apartment and category lists, a status
 * string, an integer index and a user id.
 */
package com.mivilia.ihome.module.lost;

import java.io.Serializable;
import java.util.List;

public class LostPropertyFindParam implements Serializable {

  private static final long serialVersionUID = 1L;
  private List<String> apartments;
  private List<String> categories;
  /**
   * Kept as raw text; LostPropertyStatus.fromStringOrNull converts such text case-insensitively
   * and gives null when nothing matches.
   */
  private String status;
  private int index;
  private String userSid;

  /**
   * Lists are stored by reference, so later changes to the caller's list show through the getters.
   */
  public void setApartments(List<String> apartments) {
    this.apartments = apartments;
  }

  public void setCategories(List<String> categories) {
    this.categories = categories;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setUserSid(String userSid) {
    this.userSid = userSid;
  }

  public int getIndex() {
    return this.index;
  }

  public List<String> getApartments() {
    return this.apartments;
  }

  public List<String> getCategories() {
    return this.categories;
  }

  public String getStatus() {
    return this.status;
  }

  public String getUserSid() {
    return this.userSid;
  }

}
