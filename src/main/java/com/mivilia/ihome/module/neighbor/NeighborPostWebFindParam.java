/*
 * Holds an int index, which defaults to 0, and a user id; Lombok generates the getters and
 * setters.
 */
package com.mivilia.ihome.module.neighbor;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NeighborPostWebFindParam implements Serializable{

    private int index;

    private String userSid; // 用户Sid

}
