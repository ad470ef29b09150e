/*
 * Declares no fields; @Data yields just equals, hashCode and toString.
 */
package com.mivilia.ihome.module.shop;

import lombok.Data;

import java.io.Serializable;

@Data
public class StoreOrderItemParam implements Serializable {
}
