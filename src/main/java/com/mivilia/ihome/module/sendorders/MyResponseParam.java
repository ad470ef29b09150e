/*
 * Serializable parameter linking a send-orders id to a requesting and a responding user, with a
 * description and two int fields, with Lombok accessors.
 */
package com.mivilia.ihome.module.sendorders;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyResponseParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sendOrdersId;
    private String requestUser;
    private String responseUser;
    private String responseDesc;
    private int forwardingTo ;
    private int isNewOrder;
}
