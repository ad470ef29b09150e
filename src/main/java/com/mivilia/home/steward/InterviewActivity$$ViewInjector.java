/*
 * Binds the interview activity's twelve view fields to views looked up by id from a source, and
 * clears them again. The inject method must run before the activity touches any of these fields,
 * which is why onCreate calls ButterKnife.inject right after setContentView.
 */
package com.mivilia.home.steward;

import android.view.View;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class InterviewActivity$$ViewInjector {
    /**
     * Each lookup is required, so a layout missing any of these ids fails here; the quoted field
     * name is used to describe the failure.
     */
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.steward.InterviewActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (android.support.v7.widget.Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.layout_interview, "field 'mLayoutInterview'");
        target.mLayoutInterview = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.text_interview_way, "field 'mTextInterviewWay'");
        target.mTextInterviewWay = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.text_content, "field 'mEditTextDesc'");
        target.mEditTextDesc = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.text_label2, "field 'mTextLabel2'");
        target.mTextLabel2 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
        target.mGridView = (android.widget.GridView) view;
        view = finder.findRequiredView(source, R.id.text_submit, "field 'mTextSubmit'");
        target.mTextSubmit = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.layout_interview_person, "field 'mLayoutInterViewPerson'");
        target.mLayoutInterViewPerson = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.text_interview_name, "field 'mTextInterviewName'");
        target.mTextInterviewName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.edit_interview_advice, "field 'mEditInterViewAdVice'");
        target.mEditInterViewAdVice = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.edit_host_advice, "field 'mEditHostAdvice'");
        target.mEditHostAdvice = (android.widget.EditText) view;
    }

    /**
     * Sets every bound field back to null so the activity no longer holds its views.
     */
    public static void reset(com.mivilia.home.steward.InterviewActivity target) {
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mLayoutInterview = null;
        target.mTextInterviewWay = null;
        target.mEditTextDesc = null;
        target.mTextLabel2 = null;
        target.mGridView = null;
        target.mTextSubmit = null;
        target.mLayoutInterViewPerson = null;
        target.mTextInterviewName = null;
        target.mEditInterViewAdVice = null;
        target.mEditHostAdvice = null;
    }
}
