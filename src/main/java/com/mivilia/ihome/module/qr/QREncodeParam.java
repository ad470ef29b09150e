/*
 * Serializable class without fields; @Data gives equals, hashCode and toString.
 */
package com.mivilia.ihome.module.qr;

import lombok.Data;

import java.io.Serializable;

@Data
public class QREncodeParam implements Serializable {
}
