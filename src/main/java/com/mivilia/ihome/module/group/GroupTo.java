/*
 * Serializable group summary whose getters, setters, equals, hashCode and toString are generated
 * by Lombok's @Data from the seven fields.
 */
package com.mivilia.ihome.module.group;

import lombok.Data;

import java.io.Serializable;

@Data
public class GroupTo implements Serializable {

    private String groupSid;

    private String groupName;

    private String groupUrl;

    private String remark;

    private String groupContact;
    private String shortPinyin;
    private String pinyin;

}
