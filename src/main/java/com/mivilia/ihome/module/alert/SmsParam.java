/*
 * Serializable bean holding an SMS request: a recipient, a template id and an array of template
 * arguments.
 */
package com.mivilia.ihome.module.alert;

import java.io.Serializable;

public class SmsParam implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String to;
	private String templateId;
    private String[] data;

	public void setTo(String to) {
		this.to = to;
	}
	public String getTo() {
		return to;
	}
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	public String getTemplateId() {
		return templateId;
	}
	public String[] getData() {
		return data;
	}
	/**
	 * The array is stored, not copied, so the caller's later edits reach getData.
	 */
	public void setData(String[] data) {
		this.data = data;
	}
}
