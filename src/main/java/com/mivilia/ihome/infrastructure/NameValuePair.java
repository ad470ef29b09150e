/*
 * Generic serializable pair of a name of type T and a value of type E, with Lombok-generated
 * accessors and equality.
 */
package com.mivilia.ihome.infrastructure;

import java.io.Serializable;

import lombok.Data;

@Data
public class NameValuePair<T, E> implements Serializable {
    private static final long serialVersionUID = 1L;

    private T name;
    private E value;

    /**
     * Leaves both name and value null.
     */
    public NameValuePair() {
    }

    public NameValuePair(T name, E value) {
        this.name = name;
        this.value = value;
    }

}
