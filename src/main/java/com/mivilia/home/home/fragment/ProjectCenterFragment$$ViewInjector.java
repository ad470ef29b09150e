/*
 * Puts the title text, web view and progress bar from the inflated view into the fragment's
 * fields, failing when an id is absent, using the field description in the error.
 */
package com.mivilia.home.home.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ProjectCenterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProjectCenterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  /**
   * Nulls the same three fields so the fragment stops holding the views; the progress callbacks in
   * the fragment check for null afterwards.
   */
  public static void reset(ProjectCenterFragment target) {
    target.mTextTitle = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
