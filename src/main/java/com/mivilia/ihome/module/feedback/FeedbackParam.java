/*
 * Carries one feedback submission, a contact, the content and a user sid, as a serializable bean;
 * each setter stores its value as given and each getter returns it, so unset fields read as null.
 */
package com.mivilia.ihome.module.feedback;

import java.io.Serializable;

public class FeedbackParam implements Serializable {

  /**
   * Kept at 1 so Java serialization accepts instances written by earlier builds of this class.
   */
  private static final long serialVersionUID = 1L;

  private String feedbackContact;

  private String feedbackContent;

  private String feedbackUserSid;

  public void setFeedbackContact(String feedbackContact) {
    this.feedbackContact = feedbackContact;
  }

  public void setFeedbackContent(String feedbackContent) {
    this.feedbackContent = feedbackContent;
  }

  public void setFeedbackUserSid(String feedbackUserSid) {
    this.feedbackUserSid = feedbackUserSid;
  }

  public String getFeedbackContent() {
    return this.feedbackContent;
  }

  public String getFeedbackContact() {
    return this.feedbackContact;
  }

  public String getFeedbackUserSid() {
    return this.feedbackUserSid;
  }
}
