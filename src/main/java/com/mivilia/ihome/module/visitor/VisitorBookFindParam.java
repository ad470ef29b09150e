/*
 * Holds four request fields with plain accessors and no checks: three strings, with the date kept
 * as unparsed text, and an int page.
 */
package com.mivilia.ihome.module.visitor;

import java.io.Serializable;

public class VisitorBookFindParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userSid;
    private String date;
    private String apartmentSid;
    /**
     * Primitive, so an unset page reads as 0, and nothing here bounds its range.
     */
    private int page;

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public int getPage() {
        return page;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getDate() {
        return date;
    }

    public String getUserSid() {
        return userSid;
    }
}
