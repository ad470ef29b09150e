/*
 * Binds NotSatisfiedNewActivity's six view fields to views in the layout by id, and clears them
 * again. inject looks up each id through the ButterKnife Finder in source and casts the view to
 * the field's type; reset sets the same fields back to null.
 */
package com.mivilia.home.task;

import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class NotSatisfiedNewActivity$$ViewInjector {
    /**
     * findRequiredView fails with the quoted field name when an id is missing. Each cast must
     * match the layout's view class, or a ClassCastException is thrown during binding.
     */
    public static void inject(final ButterKnife.Finder finder, final com.mivilia.home.task.NotSatisfiedNewActivity target, Object source){
        View view;
        view = finder.findRequiredView(source , R.id.text_content , "field 'mContent'");
        target.mContent = (android.widget.EditText)view;{}

        view = finder.findRequiredView(source , R.id.submit , "field 'mSubmit'");
        target.mSubmit = (android.widget.Button)view;{}

        view = finder.findRequiredView(source , R.id.no_scroll_grid_view , "field 'mNoScrollGridView'");
        target.mNoScrollGridView = (com.mivilia.home.utils.NoScrollGridView)view;{}

        view = finder.findRequiredView(source , R.id.text_title , "field 'mTextTitle'");
        target.mTextTitle = (android.widget.TextView)view;{}

        view = finder.findRequiredView(source , R.id.toolbar , "field 'mToolbar'");
        target.mToolbar = (android.support.v7.widget.Toolbar)view;{}

        view = finder.findRequiredView(source , R.id.layout_charge , "field 'mLayoutCharge'");
        target.mLayoutCharge = (android.widget.RelativeLayout)view;{}
    }

    /**
     * Clears every field that inject set, so the activity keeps no view references afterwards.
     */
    public static void reset(com.mivilia.home.task.NotSatisfiedNewActivity target){
        target.mContent = null;
        target.mSubmit = null;
        target.mNoScrollGridView = null;
        target.mTextTitle = null;
        target.mToolbar = null;
        target.mLayoutCharge = null;
    }
}
