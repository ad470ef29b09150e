/*
 * Serializable class without fields; Lombok gives equals, hashCode and toString.
 */
package com.mivilia.ihome.module.visitor;

import lombok.Data;

import java.io.Serializable;

@Data
public class VisitorCardParam implements Serializable {
}
