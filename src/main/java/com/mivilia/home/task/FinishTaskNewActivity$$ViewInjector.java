/*
 * Binds FinishTaskNewActivity's ten view fields for ButterKnife. inject() looks up each view by id
 * in the given source and casts it to the field's type, and reset() clears the same fields again.
 * The field name passed with each lookup is used in ButterKnife's error when a required view is
 * missing.
 */
package com.mivilia.home.task;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;
import com.mivilia.home.utils.NoScrollGridView;
import com.kyleduo.switchbutton.SwitchButton;

public class FinishTaskNewActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails when the id is not found, so every one of these views must
     * exist in the inflated layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.FinishTaskNewActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_content, "field \'mContent\'");
        target.mContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.submit, "field \'mSubmit\'");
        target.mSubmit = (Button) view;
        view = finder.findRequiredView(source, R.id.no_scroll_grid_view, "field \'mNoScrollGridView\'");
        target.mNoScrollGridView = (NoScrollGridView) view;
        view = finder.findRequiredView(source, R.id.text_title, "field \'mTextTitle\'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar, "field \'mToolbar\'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.btn_phrase, "field \'mBtnPhrase\'");
        target.mBtnPhrase = (Button) view;
        view = finder.findRequiredView(source, R.id.switchButton, "field \'mSwitchButton\'");
        target.mSwitchButton = (SwitchButton) view;
        view = finder.findRequiredView(source, R.id.line_cost, "field \'mLineCost\'");
        target.mLineCost = (View) view;
        view = finder.findRequiredView(source, R.id.layout_cost, "field \'mLayoutCost\'");
        target.mLayoutCost = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.edit_cost, "field \'mEditCost\'");
        target.mEditCost = (EditText) view;
    }

    /**
     * Nulls exactly the fields inject assigns, so the activity keeps no view references after a
     * reset.
     */
    public static void reset(com.mivilia.home.task.FinishTaskNewActivity target) {
        target.mContent = null;
        target.mSubmit = null;
        target.mNoScrollGridView = null;
        target.mTextTitle = null;
        target.mToolbar = null;
        target.mBtnPhrase = null;
        target.mSwitchButton = null;
        target.mLineCost = null;
        target.mLayoutCost = null;
        target.mEditCost = null;
    }
}
