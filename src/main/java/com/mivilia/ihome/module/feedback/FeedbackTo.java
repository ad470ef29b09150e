/*
 * Empty serializable type; Lombok @Data gives it only equals, hashCode and toString.
 */
package com.mivilia.ihome.module.feedback;

import lombok.Data;

import java.io.Serializable;

@Data
public class FeedbackTo implements Serializable {
}
