/*
 * Generic callback that receives the double-clicked item itself, not its position.
 */
package com.mivilia.home.commonInterface;

public interface OnItemDoubleClickListener<T> {
    void onItemDoubleClick(T item);
}
