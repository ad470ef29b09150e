/*
 * Looks up the WebView (id webView) and ProgressBar (id progress) in a fragment's root view and
 * stores them in its fields, failing if either id is absent; reset sets both fields back to null.
 */
package com.mivilia.home.projectTable.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.mivilia.home.R;

/**
 * ProjectTableFragment ViewInjector
 */
public class ProjectTableFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ProjectTableFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = (WebView) view;
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) view;
    }

    public static void reset(ProjectTableFragment target) {
        target.mWebView = null;
        target.mProgressBar = null;
    }
}
