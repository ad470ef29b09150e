/*
 * Extends the shop cart record with one int, selectItem, which stays zero until set.
 */
package com.mivilia.common.bean;

import com.mivilia.ihome.module.shop.StoreCartTo;

public class StoreCart extends StoreCartTo {
    private int selectItem;

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
