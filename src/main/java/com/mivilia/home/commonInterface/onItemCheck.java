/*
 * Generic single-method callback that is handed the checked item of type T.
 */
package com.mivilia.home.commonInterface;

public interface onItemCheck<T> {
	void onItemCheck(T item);
}
