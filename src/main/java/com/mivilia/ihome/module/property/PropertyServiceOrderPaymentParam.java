/*
 * Serializable Lombok @Data holder carrying the order, user and coupon identifiers for a
 * service-order payment.
 */
package com.mivilia.ihome.module.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyServiceOrderPaymentParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderSid;
    private String userSid;
    private String couponSid;
}
