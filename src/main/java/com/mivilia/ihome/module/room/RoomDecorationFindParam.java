/*
 * Bundles a list of apartment identifiers with a user identifier as a serializable query
 * parameter.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;
import java.util.List;

public class RoomDecorationFindParam implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The list is stored and returned by reference, not copied, so changes a caller makes after
     * setApartments show through getApartments. Null and empty lists are kept as given.
     */
    private List<String> apartments;

    private String userSid;

    /**
     * @param apartments the apartments to set
     */
    public void setApartments(List<String> apartments) {
        this.apartments = apartments;
    }

    /**
     * @param userSid the userSid to set
     */
    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    /**
     * @return the apartments
     */
    public List<String> getApartments() {
        return apartments;
    }

    /**
     * @return the userSid
     */
    public String getUserSid() {
        return userSid;
    }

}
