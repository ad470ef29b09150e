/*
 * Declares no fields; Lombok @Data yields just equals, hashCode and toString.
 */
package com.mivilia.ihome.module.neighbor;

import lombok.Data;

import java.io.Serializable;

@Data
public class NeighborCommentHandleParam implements Serializable {
}
