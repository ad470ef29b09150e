/*
 * Holds one wallet history entry: a description, the change amount, the balance after it and the
 * time it happened. Lombok @Data generates the accessors.
 */
package com.mivilia.ihome.module.owner;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class OwnerWalletLogTo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** SID */
    private String sid;
    /** 收益描述 */
    private String content;
    /** 变化后的余额 */
    private double amount;
    /** 变化的数额 */
    private double changeAmount;
    /** 操作时间 */
    private Date createdOn;
}
