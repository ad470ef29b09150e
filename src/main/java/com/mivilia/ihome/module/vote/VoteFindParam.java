/*
 * Serializable type with no fields; Lombok adds equals, hashCode and toString.
 */
package com.mivilia.ihome.module.vote;

import lombok.Data;

import java.io.Serializable;

@Data
public class VoteFindParam implements Serializable {
}
