/*
 * An empty serializable bean that declares no fields of its own.
 */
package com.mivilia.common.bean;

import lombok.Data;

import java.io.Serializable;

@Data
public class CouponListTo implements Serializable {
}
