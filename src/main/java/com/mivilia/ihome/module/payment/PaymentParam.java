/*
 * Payment request fields; Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.mivilia.ihome.module.payment;

import lombok.Data;

import java.io.Serializable;

@Data
public class PaymentParam implements Serializable {

    private static final long serialVersionUID = 1L;


    private String type;

    private String orderSid;

    private String userSid;

}
