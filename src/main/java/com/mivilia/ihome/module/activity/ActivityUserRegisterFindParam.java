/*
 * Bundles an int index with user and apartment sids; the primitive index is 0 whenever a caller
 * leaves it unset.
 */
package com.mivilia.ihome.module.activity;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/**
 * Data Object
 */
@Getter
@Setter
public class ActivityUserRegisterFindParam implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 索引
     */
    private int index;

    /**
     * 用户sid
     */
    private String userSid;

    /**
     * 小区sid
     */
    private String apartmentSid;
}
