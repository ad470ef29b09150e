/*
 * Empty serializable type; with no fields, @Data generates only equals, hashCode and toString.
 */
package com.mivilia.ihome.module.bill;

import lombok.Data;

import java.io.Serializable;

@Data
public class PayPartnerTo implements Serializable {
}
