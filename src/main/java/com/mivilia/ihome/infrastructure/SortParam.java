/*
 * Describes one sort order as a property name plus an ASC or DESC direction, and checks whether
 * the pair is usable.
 */
package com.mivilia.ihome.infrastructure;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class SortParam implements Serializable {

    /**
     * 正序
     */
    public static final String DIRECTION_ASC = "ASC";

    /**
     * 倒序
     */
    public static final String DIRECTION_DESC = "DESC";

    private static final long serialVersionUID = 1L;

    /**
     * 正序或倒序
     */
    @Getter
    @Setter
    private String direction;

    /**
     * 排序属性名
     */
    @Getter
    @Setter
    private String property;

    /**
     * Leaves both fields null, so hasSort returns false until they are set.
     */
    public SortParam() {

    }

    /**
     * Defaults the direction to ascending when only the property is given.
     */
    public SortParam(final String property) {
        this(DIRECTION_ASC, property);
    }

    public SortParam(final String direction, final String property) {
        this.direction = direction;
        this.property = property;
    }

    /**
     * 判断排序参数是否有效
     *
     * @return boolean
     */
    public boolean hasSort() {
        // Valid only when both strings are non-null and non-empty and the direction matches ASC or
        // DESC ignoring case, so "desc" passes and "down" fails.
        return property != null && !"".equals(property)
                && direction != null && !"".equals(direction)
                && (direction.equalsIgnoreCase(DIRECTION_ASC) || direction.equalsIgnoreCase(DIRECTION_DESC));
    }

}
