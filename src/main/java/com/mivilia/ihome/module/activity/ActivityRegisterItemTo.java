/*
 * Empty serializable type; Lombok @Data here yields only equals, hashCode and toString.
 */
package com.mivilia.ihome.module.activity;

import lombok.Data;

import java.io.Serializable;

@Data
public class ActivityRegisterItemTo implements Serializable {
}
