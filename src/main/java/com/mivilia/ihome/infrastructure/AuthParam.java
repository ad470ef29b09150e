/*
 * Serializable bean of three strings; Lombok @Data generates accessors, equality and toString.
 */
package com.mivilia.ihome.infrastructure;

import java.io.Serializable;

import lombok.Data;

@Data
public class AuthParam implements Serializable {

    private String u;
    private String a;
    private String t;

}
