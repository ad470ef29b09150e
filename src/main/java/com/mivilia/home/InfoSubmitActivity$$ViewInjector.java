/*
 * Binds the activity's annotated view fields. inject looks up each view by id in the given source
 * and casts it to the field's type. reset sets those same fields back to null. The fields it
 * writes are protected or package-private in the activity, which this same-package class can
 * reach.
 */
package com.mivilia.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.utils.NoScrollGridView;

public class InfoSubmitActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, whose message string names the field tied to that
     * id. Each found view is cast to the declared widget type before it is stored.
     */
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.InfoSubmitActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.layout_text, "field 'mLayoutText'");
        target.mLayoutText = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_content_title, "field 'mTextContentTitle'");
        target.mTextContentTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_category, "field 'mLayoutCategory'");
        target.mLayoutCategory = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.text_category, "field 'mTextCategory'");
        target.mTextCategory = (TextView) view;
        view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent'");
        target.mEditContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.layout_img, "field 'layout_img'");
        target.layout_img = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.text_picture_title, "field 'mTextPictureTitle'");
        target.mTextPictureTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.no_scroll_grid_view, "field 'mGridView'");
        target.mGridView = (NoScrollGridView) view;
        view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        target.mSubmit = (Button) view;
        view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
        target.textRight = (TextView) view;
    }

    /**
     * Clears exactly the fields that inject sets, so the activity no longer holds those views.
     */
    public static void reset(com.mivilia.home.InfoSubmitActivity target) {
        target.mTextTitle = null;
        target.mToolbar = null;
        target.mLayoutText = null;
        target.mTextContentTitle = null;
        target.mLayoutCategory = null;
        target.mTextCategory = null;
        target.mEditContent = null;
        target.layout_img = null;
        target.mTextPictureTitle = null;
        target.mGridView = null;
        target.mSubmit = null;
        target.textRight = null;
    }
}
