/*
 * Serializable steward details (name, role, phone, image, praise count and rate, declaration) plus
 * two yes/no flags, with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

import lombok.Data;

/**
* @ClassName: 管家信息类
* @Description: 管家信息类
*
*/
@Data
public class StewardInfoTo implements Serializable {

    /**
     * Lombok drops the is prefix on primitive booleans, so the flags use isGood()/setGood() and
     * isHouseVerified()/setHouseVerified().
     */
    private static final long serialVersionUID = 1L;

    /**
    *  管家姓名
    */
    private String stewardName;
    
    /**
    *  职位
    */
    private String roleName;
    
    /**
    *  电话
    */
    private String phone;
    
    /**
    *  头像
    */
    private String ownerImage;

    /**
    *  好评总数
    */
    private int goodTotal;

    /**
    *  宣言
    */
    private String declaration;

    /**
    *  好评率
    */
    private String goodRate;

    /**
    *  是否能点击好评
    */
    private boolean isGood;
    
    /**
    *  房屋是否认证
    */
    private boolean isHouseVerified;

}
