/*
 * Extends ServiceMainTo with three extra values, a UserBasicTo in reqAssistUser, an apartment name
 * and an owner phone, each reached through a plain getter and setter.
 */
package com.mivilia.ihome.module.home;

import com.mivilia.ihome.module.owner.UserBasicTo;

public class ServiceMainExpandTo extends ServiceMainTo {

    private static final long serialVersionUID = 1L;

    private UserBasicTo reqAssistUser;

    private String apartmentName;

    /**
     * Deprecated along with its getter and setter, so any use of them raises compiler deprecation
     * warnings.
     */
    @Deprecated
    private String ownerPhone;

    public UserBasicTo getReqAssistUser() {
        return reqAssistUser;
    }

    public void setReqAssistUser(UserBasicTo reqAssistUser) {
        this.reqAssistUser = reqAssistUser;
    }

    @Deprecated
    public String getOwnerPhone() {
        return ownerPhone;
    }

    @Deprecated
    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }

    public String getApartmentName() {
        return apartmentName;
    }

}
