/*
 * Serializable record of a merchant's identifiers, nested inside BillInfoTo; Lombok @Data
 * generates its accessors and equality.
 */
package com.mivilia.ihome.module.yse;

import java.io.Serializable;

import lombok.Data;

@Data
public class MerchantApartmentTo implements Serializable {

    private String merSid;//         	商家标识
    private String businessLicence;//	营业执照编号
    private String merchantsShortName;//商户简称
    private String merchantsNumber;// 	银联商户编号
}
