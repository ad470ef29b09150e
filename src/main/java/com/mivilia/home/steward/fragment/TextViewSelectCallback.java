/*
 * Adapts a TextView to DialogUtils.ISelectDegreeEmergency, so the name chosen in a dialog becomes
 * that view's text.
 */
package com.mivilia.home.steward.fragment;

import android.widget.TextView;

import com.mivilia.home.utils.DialogUtils;

/**
 * 将选择结果显示到 TextView
 */
final class TextViewSelectCallback implements DialogUtils.ISelectDegreeEmergency {
	private final TextView textView;

	private TextViewSelectCallback(TextView textView) {
		this.textView = textView;
	}

	static DialogUtils.ISelectDegreeEmergency create(TextView textView) {
		return new TextViewSelectCallback(textView);
	}
	@Override
	public void callback(String name) {
		// Each selection replaces whatever text the view showed before.
		textView.setText(name);
	}
}
