/*
 * Wraps a single withdrawable balance as a double, with accessors generated by Lombok.
 */
package com.mivilia.ihome.module.owner;

import lombok.Data;

import java.io.Serializable;

@Data
public class OwnerWalletTo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 用户可提现余额 */
    private double money;
}
