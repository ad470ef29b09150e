/*
 * Serializable output for a work diary entry, pairing each category, action and apartment sid with
 * a name, plus content, image and the entry's own sid.
 */
package com.mivilia.ihome.module.work;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class WorkDiaryTo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categorySid;

    private String categoryName;

    private String actionSid ;

    private String actionName ;

    private String apartmentSid ;

    private String apartmentName ;

    private String content ;

    private String image;

    private String sid;
}
