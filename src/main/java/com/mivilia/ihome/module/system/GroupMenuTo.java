/*
 * Home menu entry with a code; equals and hashCode also compare the fields inherited from MenuTo.
 */
package com.mivilia.ihome.module.system;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 群组(公司)首页菜单项
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GroupMenuTo extends MenuTo {
    private static final long serialVersionUID = 1L;

    /** 菜单编码, 如 A001 */
    private String code;
}
