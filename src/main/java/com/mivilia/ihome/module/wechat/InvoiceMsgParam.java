/*
 * Serializable bag of string parameters with Lombok getters and setters only, so equals, hashCode
 * and toString are the ones inherited from Object.
 */
package com.mivilia.ihome.module.wechat;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

@Setter
@Getter
public class InvoiceMsgParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String phone;
    private String fpHm;
    private String kprq;
    private String xsfMc;
    private String gmfMc;
    private String jshj;
    private String orderNum;
    private String remark;

}
