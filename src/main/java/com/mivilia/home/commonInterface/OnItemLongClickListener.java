/*
 * Generic callback that receives the long-pressed item itself, not its position.
 */
package com.mivilia.home.commonInterface;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(T item);
}
