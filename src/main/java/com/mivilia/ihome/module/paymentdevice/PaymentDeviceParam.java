/*
 * Settings for one payment device, mostly image and text fields. Lombok's @Data generates
 * accessors, equals, hashCode and toString over all of them.
 */
package com.mivilia.ihome.module.paymentdevice;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class PaymentDeviceParam implements Serializable {


    final static long serialVersionUID = 1;

    private String deviceSid;
    private String macAddress;
    private String apartmentName;
    private String communityName;
    /**
     * This primitive int cannot hold null, so an unset status reads as 0.
     */
    private int status;
    private String shufflingImage;
    private String belowImage;
    private String qrCode;
    private String aboveLogo;
    private String coverImage;
    private String payImage;
    private String payCompleteLogo;
    private List<String> image1List;
    private String province;
    private String communitySid;
    private String invoiceAboveImage;
    private String publicitySlogans;
    private String words;
}
