/*
 * Holds a paged message query: the page number, apartment and user SIDs, a list of message types
 * and a keyword. Each value is stored as given by its setter.
 */
package com.mivilia.ihome.module.owner;

import java.io.Serializable;
import java.util.List;

public class UserMessageFindParam implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /** 当前页码 */
    private int index;

    /** 公寓SID */
    private String apartmentSid;

    /** 用户SID */
    private String userSid;

    /** 消息类型 */
    private List<String> types;

    /** 关键字 */
    private String customName;

    public void setApartmentSid(String apartmentSid) {
        this.apartmentSid = apartmentSid;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /**
     * index is an int, so it is 0 when never set. No lower bound is enforced, so a negative page
     * number passes through.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The types list is stored by reference, and null and empty lists are both kept as they are.
     */
    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public int getIndex() {
        return index;
    }

    public String getApartmentSid() {
        return apartmentSid;
    }

    public String getUserSid() {
        return userSid;
    }

    public List<String> getTypes() {
        return types;
    }

    public String getCustomName() {
        return customName;
    }

}
