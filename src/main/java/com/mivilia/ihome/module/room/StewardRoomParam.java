/*
 * Serializable parameters for a steward viewing room details, holding the room sid and current
 * user sid, with Lombok getters and setters only.
 */
package com.mivilia.ihome.module.room;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
* @ClassName: 管家-查看房屋详情参数
* @Description: 管家-查看房屋详情参数
*/
@Getter
@Setter
public class StewardRoomParam implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /** 房屋ID */
    private String roomSid;
    
    /** 当前登陆人*/
    private String userSid;

}
