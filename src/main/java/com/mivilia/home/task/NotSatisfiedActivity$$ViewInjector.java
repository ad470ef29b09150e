/*
 * Binds each view field of NotSatisfiedActivity to its view by id on inject, and sets them all
 * back to null on reset. findRequiredView is given a field description for its error message, and
 * each view found is cast to the field's type. The layout must therefore contain all six ids, each
 * with a matching view type.
 */
package com.mivilia.home.task;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.NoScrollGridView;

public class NotSatisfiedActivity$$ViewInjector {
    /**
     * Runs when ButterKnife.inject is called from onCreate, before the toolbar and listeners are
     * set up.
     */
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.NotSatisfiedActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_content, "field 'mContent'");
        target.mContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = (Button) view;
        view = finder.findRequiredView(source, R.id.no_scroll_grid_view, "field 'mNoScrollGridView'");
        target.mNoScrollGridView = (NoScrollGridView) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.layout_charge, "field 'mLayoutCharge'");
        target.mLayoutCharge = (RelativeLayout) view;
    }

    /**
     * Clears the same six fields, so the activity no longer holds these views.
     */
    public static void reset(com.mivilia.home.task.NotSatisfiedActivity target) {
        target.mContent = null;
        target.mSubmit = null;
        target.mNoScrollGridView = null;
        target.mTextTitle = null;
        target.mToolbar = null;
        target.mLayoutCharge = null;
    }
}
