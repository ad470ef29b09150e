/*
 * Binds the sixteen view fields of OwnerEvaluationActivity to views in its layout by id, and
 * clears them again. The bound views are the toolbar and title, a right-hand text, a check layout,
 * a recycler, three rating bars each paired with a label, a text input, a photo grid, and content
 * and cost sections with a cost text. inject fetches each view through the ButterKnife Finder and
 * casts it to the field's declared type; reset nulls the same fields in the same order.
 */
package com.mivilia.home.task;

import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class OwnerEvaluationActivity$$ViewInjector {
    /**
     * findRequiredView throws with the quoted field description when the layout lacks an id, so
     * every view listed here must exist in the bound layout.
     */
    public static void inject(final ButterKnife.Finder finder, final com.mivilia.home.task.OwnerEvaluationActivity target, Object source){
        View view;
        view = finder.findRequiredView(source , R.id.toolbar , "field 'mToolbar'");
        target.mToolbar = (android.support.v7.widget.Toolbar)view;{}

        view = finder.findRequiredView(source , R.id.text_title , "field 'mTextTitle'");
        target.mTextTitle = (android.widget.TextView)view;{}

        view = finder.findRequiredView(source , R.id.text_right , "field 'mTextRight'");
        target.mTextRight = (android.widget.TextView)view;{}

        view = finder.findRequiredView(source , R.id.layout_check , "field 'mLayoutCheck'");
        target.mLayoutCheck = (android.widget.LinearLayout)view;{}

        view = finder.findRequiredView(source , R.id.recycler_view , "field 'mRecyclerView'");
        target.mRecyclerView = (android.support.v7.widget.RecyclerView)view;{}

        // The three rating bars are bound to rb_rate01 to rb_rate03, in the same order as the
        // label texts below them.
        view = finder.findRequiredView(source , R.id.rb_rate01 , "field 'mRatingBar01'");
        target.mRatingBar01 = (android.widget.RatingBar)view;{}

        view = finder.findRequiredView(source , R.id.rb_rate02 , "field 'mRatingBar02'");
        target.mRatingBar02 = (android.widget.RatingBar)view;{}

        view = finder.findRequiredView(source , R.id.rb_rate03 , "field 'mRatingBar03'");
        target.mRatingBar03 = (android.widget.RatingBar)view;{}

        view = finder.findRequiredView(source , R.id.text_label_01 , "field 'mTextLabel01'");
        target.mTextLabel01 = (android.widget.TextView)view;{}

        view = finder.findRequiredView(source , R.id.text_label_02 , "field 'mTextLabel02'");
        target.mTextLabel02 = (android.widget.TextView)view;{}

        view = finder.findRequiredView(source , R.id.text_label_03 , "field 'mTextLabel03'");
        target.mTextLabel03 = (android.widget.TextView)view;{}

        // The input is cast to the support AppCompatEditText, so the layout must declare that
        // class or a subclass.
        view = finder.findRequiredView(source , R.id.app_compat_edit , "field 'mAppCompatEditText'");
        target.mAppCompatEditText = (android.support.v7.widget.AppCompatEditText)view;{}

        // This grid's id is noScrollGridView, unlike the snake-case ids used elsewhere.
        view = finder.findRequiredView(source , R.id.noScrollGridView , "field 'mNoScrollGridView'");
        target.mNoScrollGridView = (com.mivilia.home.utils.NoScrollGridView)view;{}

        view = finder.findRequiredView(source , R.id.layout_content , "field 'mLayoutContent'");
        target.mLayoutContent = (android.widget.LinearLayout)view;{}

        view = finder.findRequiredView(source , R.id.layout_cost , "field 'mLayoutCost'");
        target.mLayoutCost = (android.widget.LinearLayout)view;{}

        view = finder.findRequiredView(source , R.id.text_cost , "field 'mTextCost'");
        target.mTextCost = (android.widget.TextView)view;{}
    }

    /**
     * Sets all sixteen fields inject assigned back to null, so the activity holds no view
     * references afterwards.
     */
    public static void reset(com.mivilia.home.task.OwnerEvaluationActivity target){
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mTextRight = null;
        target.mLayoutCheck = null;
        target.mRecyclerView = null;
        target.mRatingBar01 = null;
        target.mRatingBar02 = null;
        target.mRatingBar03 = null;
        target.mTextLabel01 = null;
        target.mTextLabel02 = null;
        target.mTextLabel03 = null;
        target.mAppCompatEditText = null;
        target.mNoScrollGridView = null;
        target.mLayoutContent = null;
        target.mLayoutCost = null;
        target.mTextCost = null;
    }
}
