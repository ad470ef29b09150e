/*
 * Extends the post parameters with a list of apartment ids, so one request can target several
 * apartments.
 */
package com.mivilia.ihome.module.neighbor;

import java.io.Serializable;
import java.util.List;

/**
 * 创建邻里后台帖子参数类
 */
public class NeighborPostWebParam extends NeighborPostParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> apartments; // 小区的List

    /**
     * The list reference is stored as given, not copied, so later changes by the caller show
     * through.
     */
    public void setApartments(List<String> apartments) {
        this.apartments = apartments;
    }

    public List<String> getApartments() {
        return apartments;
    }
}
