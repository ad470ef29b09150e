/*
 * Serializable request parameters for listing store items, filtered by apartment and category code
 * and read one page at a time.
 */
package com.mivilia.ihome.module.shop;

import lombok.Data;

import java.io.Serializable;

@Data
public class StoreItemListParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String apartmentSid;
    private String categoryCode;
    private int pageIndex;
}
