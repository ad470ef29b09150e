/*
 * Binds the four views that ApartmentRateActivity uses to its fields and clears them again. inject
 * looks up each view by id in the given source through the ButterKnife finder and casts it to the
 * field's type. reset sets the same four fields back to null.
 */
package com.mivilia.home.projectTable;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ApartmentRateActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.projectTable.ApartmentRateActivity target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source; the quoted text names the field
        // for that error message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mToolBarTitle'");
        target.mToolBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = (WebView) view;
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) view;
    }

    public static void reset(com.mivilia.home.projectTable.ApartmentRateActivity target) {
        target.mToolbar = null;
        target.mToolBarTitle = null;
        target.mWebView = null;
        target.mProgressBar = null;
    }

}
