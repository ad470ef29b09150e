/*
 * Collects the inputs for one service guide entry: an apartment sid, a title, the content and a
 * creator, each stored and returned as given by its setter and getter.
 */
package com.mivilia.ihome.module.guide;

import java.io.Serializable;

public class ServiceGuideParam implements Serializable {
  private static final long serialVersionUID = 1L;
  private String apartmentSid;
  private String guideTitle;
  private String guideContent;
  /**
   * Stays null unless setCreatedBy is called, since nothing in this class fills it in.
   */
  private String createdBy;

  public void setApartmentSid(String apartmentSid) {
    this.apartmentSid = apartmentSid;
  }

  public String getApartmentSid() {
    return apartmentSid;
  }

  public void setGuideTitle(String guideTitle) {
    this.guideTitle = guideTitle;
  }

  public String getGuideTitle() {
    return guideTitle;
  }

  public void setGuideContent(String guideContent) {
    this.guideContent = guideContent;
  }

  public String getGuideContent() {
    return guideContent;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public String getCreatedBy() {
    return createdBy;
  }
}
