/*
 * A returned like entry holding its creation time, comment and creator; under Lombok @Data the
 * creator's accessors are getCreatedby and setCreatedby.
 */
package com.mivilia.ihome.module.room;

import com.mivilia.ihome.module.owner.UserBasicTo;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Description:
 * 管家点赞,返回对象
 */
@Data
public class StewardGoodTo implements Serializable{
    private static final long serialVersionUID = 1L;

    //点赞日期
    private Date createdOn;
    //点赞说明
    private String comment;
    //点赞人
    private UserBasicTo createdby;
}
