/*
 * Lombok @Data generates accessors, equals, hashCode and toString for the three string fields.
 */
package com.mivilia.ihome.module.visitor;

import lombok.Data;

import java.io.Serializable;

@Data
public class VerifyCardParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userSid;
    private String cardData;
    private String cardNo;

}
