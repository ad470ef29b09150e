/*
 * Fieldless serializable type; @Data yields only equals, hashCode and toString.
 */
package com.mivilia.ihome.module.vendor;

import lombok.Data;

import java.io.Serializable;

@Data
public class IotDeviceTypeTo implements Serializable {
}
