/*
 * Callback with no arguments that a fragment uses to report an item click.
 */
package com.mivilia.home.commonInterface;

public interface OnItemClickFragment {
	public void onFragmentItemClick();
}
