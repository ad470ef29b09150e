/*
 * Fieldless serializable type; @Data adds equals, hashCode and toString only.
 */
package com.mivilia.ihome.module.owner;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserWorkLogFindParam implements Serializable {
}
