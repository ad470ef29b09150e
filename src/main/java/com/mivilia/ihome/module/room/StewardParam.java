/*
 * Serializable request parameters pairing a steward sid with an owner signature, with Lombok @Data
 * supplying accessors and equality.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

import lombok.Data;

/**
 * @ClassName: 管家参数类
 * @Description: 管家参数类
 *
 */
@Data
public class StewardParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     *  管家sid
     */
    private String stewardSid;

    /**
     *  业主签名
     */
    private String ownerSignature;

}
