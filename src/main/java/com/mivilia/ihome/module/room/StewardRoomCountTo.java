/*
 * Serializable holder of three int counts (processing, bad reviews, bills), each zero until set,
 * with Lombok @Data accessors.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

import lombok.Data;

@Data
public class StewardRoomCountTo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int processing;

    private int badReview;

    private int bill;
}
