/*
 * Pairs a service sid with a user sid for one request; the hand-written setters and getters store
 * and return each value unchanged.
 */
package com.mivilia.ihome.module.home;

import java.io.Serializable;

public class ServiceDetailFindParam implements Serializable {

  private static final long serialVersionUID = 1L;

  private String serviceSid;

  private String userSid;

  public void setServiceSid(String serviceSid) {
    this.serviceSid = serviceSid;
  }

  public void setUserSid(String userSid) {
    this.userSid = userSid;
  }

  public String getServiceSid() {
    return this.serviceSid;
  }

  public String getUserSid() {
    return this.userSid;
  }
}
