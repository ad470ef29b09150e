/*
 * Binds the four views that SmsSendActivity uses to its fields by resource id, and clears them
 * again. inject looks up each view through the finder and casts it to the field's type. The
 * description string names the field if the lookup fails. reset sets the same four fields back to
 * null.
 */
package com.mivilia.home.vehicle;

import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SmsSendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivilia.home.vehicle.SmsSendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = (android.widget.ProgressBar) view;
  }

  public static void reset(com.mivilia.home.vehicle.SmsSendActivity target) {
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
