/*
 * Generic response envelope whose data field holds the typed payload; Lombok generates its
 * accessors.
 */
package com.mivilia.ihome.infrastructure;

import lombok.Data;

import java.io.Serializable;

/**
 * 接口统一返回结构: success 为 0 表示成功
 */
@Data
public class MessageTo<T> implements Serializable {

    private int success;

    private String message;

    private T data;

    private long total;

    private Object tag;
}
