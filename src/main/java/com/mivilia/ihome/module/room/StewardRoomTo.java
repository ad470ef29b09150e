/*
 * Serializable per-room summary of room sid and number, three int counts and a contacts list, with
 * Lombok getters and setters.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StewardRoomTo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String roomSid;

    private String roomNo;

    private int processing;

    private int badReview;

    private int bill;
    
    /**
     * Package-private, yet Lombok still generates public getContacts/setContacts; it stays null
     * until set.
     */
    List<Map<String, String>> contacts;
}
