/*
 * Describes a post type by id, name and an Integer index; Lombok @Data generates accessors,
 * equals, hashCode and toString.
 */
package com.mivilia.ihome.module.neighbor;

import java.io.Serializable;

import lombok.Data;

@Data
public class NeighborPostTypeTo implements Serializable{

    private static final long serialVersionUID = 1L;

    private String typeSid;

    private String typeName;

    private Integer typeIndex;

}
