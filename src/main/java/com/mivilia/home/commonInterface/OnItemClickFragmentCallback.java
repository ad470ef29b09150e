/*
 * Callback with no arguments that passes no data about the event that triggered it.
 */
package com.mivilia.home.commonInterface;

public interface OnItemClickFragmentCallback {
	void onFragmentCallback();
}
