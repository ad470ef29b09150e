/*
 * Generic callback that receives the clicked item itself rather than its position.
 */
package com.mivilia.home.commonInterface;

public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
