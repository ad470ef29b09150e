/*
 * Input for building a QR code: a community tag sid and an int identity. Because identity is
 * primitive, an unset value reads as 0 and cannot be told apart from an explicit 0.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

/**
 * Description: 生成二维码的参数
 */
public class RoomQRParam implements Serializable{
    private static final long serialVersionUID = 1L;

    //社区二维码
    private String  apartmentTagSid;

    //角色身份
    private int  identity;

    public void setApartmentTagSid(String apartmentTagSid) {
        this.apartmentTagSid = apartmentTagSid;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getApartmentTagSid() {
        return apartmentTagSid;
    }

    public int getIdentity() {
        return identity;
    }
}
