/*
 * Binds the ten @InjectView fields of FinishTaskActivity to views found in source, and clears them
 * again. inject looks up each id and casts the view to the field's type, while reset sets every
 * field back to null.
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

public class FinishTaskActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent, using the quoted text to name the field; each
     * cast must match the declared field type.
     */
    public static void inject(ButterKnife.Finder finder, final FinishTaskActivity target, Object source) {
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
        view = finder.findRequiredView(source, R.id.btn_phrase, "field 'mBtnPhrase'");
        target.mBtnPhrase = (Button) view;
        view = finder.findRequiredView(source, R.id.switchButton, "field 'mSwitchButton'");
        target.mSwitchButton = (SwitchButton) view;
        view = finder.findRequiredView(source, R.id.line_cost, "field 'mLineCost'");
        // mLineCost is declared as a plain View, so no cast is needed.
        target.mLineCost = view;
        view = finder.findRequiredView(source, R.id.layout_cost, "field 'mLayoutCost'");
        target.mLayoutCost = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.edit_cost, "field 'mEditCost'");
        target.mEditCost = (EditText) view;
    }

    /**
     * Nulls all ten fields so the activity stops referring to its views.
     */
    public static void reset(FinishTaskActivity target) {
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
