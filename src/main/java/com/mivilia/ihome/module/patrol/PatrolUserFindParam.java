/*
 * Serializable query parameter carrying apartment sids, a sort setting and a user sid. It has the
 * same fields as PatrolFindParam but is a distinct type, so one cannot be passed in place of the
 * other.
 */
package com.mivilia.ihome.module.patrol;

import com.mivilia.ihome.infrastructure.SortParam;

import java.io.Serializable;
import java.util.List;

public class PatrolUserFindParam implements Serializable {


    private static final long serialVersionUID = 1L;

    private List<String> apartments;
    private SortParam sort;
    private String userSid;

    public void setApartments(List<String> apartments) {
        this.apartments = apartments;
    }

    public void setSort(SortParam sort) {
        this.sort = sort;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public List<String> getApartments() {
        return apartments;
    }

    public SortParam getSort() {
        return sort;
    }

    public String getUserSid() {
        return userSid;
    }
}
