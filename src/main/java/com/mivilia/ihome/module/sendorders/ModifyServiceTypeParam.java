/*
 * Serializable parameter holding a send-orders id, user sid and work-order classification, with
 * Lombok accessors.
 */
package com.mivilia.ihome.module.sendorders;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModifyServiceTypeParam implements Serializable {
    private String sendOrdersId;

    private String userSid;

    private String workOrderClassification;
}
