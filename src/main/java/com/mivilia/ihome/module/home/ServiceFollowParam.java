/*
 * Holds a group of request values as a serializable bean: apartment, service and user identifiers,
 * a list of type identifiers, a follow-time sort, an int index and a nested TaskFollowParam. Each
 * field is written and read only through its own setter and getter, with no validation, defaults
 * or derived values.
 */
package com.mivilia.ihome.module.home;

import com.mivilia.ihome.infrastructure.SortParam;
import com.mivilia.ihome.module.task.TaskFollowParam;

import java.io.Serializable;
import java.util.List;

public class ServiceFollowParam implements Serializable{

    private static final long serialVersionUID = 1L;

    private String apartmentSid;

    private SortParam followTimeSort;

    /**
     * Being a primitive, index reads as 0 when never set, while every other field reads as null.
     */
    private int index;

    private TaskFollowParam param;

    private String serviceSid;

    private List<String> typeSids;

    private String userSid;

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setFollowTimeSort(SortParam followTimeSort) {
        this.followTimeSort = followTimeSort;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParam(TaskFollowParam param) {
        this.param = param;
    }

    public void setServiceSid(String serviceSid) {
        this.serviceSid = serviceSid;
    }

    /**
     * The list is stored as passed, so later changes the caller makes to it show through
     * getTypeSids.
     */
    public void setTypeSids(List<String> typeSids) {
        this.typeSids = typeSids;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public int getIndex() {
        return index;
    }

    public String getServiceSid() {
        return serviceSid;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public List<String> getTypeSids() {
        return typeSids;
    }

    public String getUserSid() {
        return userSid;
    }

    public SortParam getFollowTimeSort() {
        return followTimeSort;
    }

    public TaskFollowParam getParam() {
        return param;
    }
}
