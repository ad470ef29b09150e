/*
 * Binds twenty-eight view fields of ScheduleTaskDetailActivity to the views with matching ids in
 * source, in a fixed order, and reset sets every one of them back to null. Each lookup goes
 * through findRequiredView, which throws with the quoted field description when the layout lacks
 * that id, so injection stops at the first missing view and the later fields stay unset. The cast
 * after each lookup fails with ClassCastException if the id belongs to a view of another type. A
 * new bound view needs a line in both inject and reset, because reset clears only the fields it
 * names.
 */
package com.mivilia.home.task;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ScheduleTaskDetailActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final ScheduleTaskDetailActivity target, Object source) {
        View view;
        // The toolbar and title come first; every other field follows its layout id one to one,
        // and none of the bindings is optional.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        // Text fields for the name, amount, state and the start and end times; mLayoutAmount is
        // cast to RelativeLayout, so changing that container's type in the layout also means
        // changing this cast.
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_amount, "field 'mTextAmount'");
        target.mTextAmount = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_amount, "field 'mLayoutAmount'");
        target.mLayoutAmount = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.text_state, "field 'mTextState'");
        target.mTextState = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_time_start, "field 'mTextTimeStart'");
        target.mTextTimeStart = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_time_end, "field 'mTextTimeEnd'");
        target.mTextTimeEnd = (TextView) view;
        // The GridView and RecyclerView are bound next to the note EditText and the image and edit
        // containers.
        view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
        target.mGridView = (GridView) view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.edit_note, "field 'mEditTextNote'");
        target.mEditTextNote = (EditText) view;
        view = finder.findRequiredView(source, R.id.layout_image, "field 'mLayoutImage'");
        target.mLayoutImage = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_edit, "field 'mLayoutEdit'");
        target.mLayoutEdit = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_image_show, "field 'mLayoutImageShow'");
        target.mLayoutImageShow = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_label_show, "field 'mTextLabelShow'");
        target.mTextLabelShow = (TextView) view;
        view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
        target.mFlowLayout = (LinearLayout) view;
        // The id and the field are spelled layouyt and mLayouytTextShow, and the lookup depends on
        // the id exactly as written.
        view = finder.findRequiredView(source, R.id.layouyt_text_show, "field 'mLayouytTextShow'");
        target.mLayouytTextShow = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_note_show, "field 'mTextNoteShow'");
        target.mTextNoteShow = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_window, "field 'mLayoutWindow'");
        target.mLayoutWindow = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_window_content, "field 'mTextWindowContent'");
        target.mTextWindowContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_window_time, "field 'mTextWindowTime'");
        target.mTextWindowTime = (TextView) view;
        // The bottom container and its four text buttons, followed by the follow layout and the
        // second follow text, finish the binding.
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
        target.mLayoutBottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_forward, "field 'mTextForward'");
        target.mTextForward = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_follow, "field 'mTextFollow'");
        target.mTextFollow = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_button1, "field 'mTextButton1'");
        target.mTextButton1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_button2, "field 'mTextButton2'");
        target.mTextButton2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_follow, "field 'mLayoutFollow'");
        target.mLayoutFollow = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.text_follow2, "field 'mTextFollow2'");
        target.mTextFollow2 = (TextView) view;
    }

    public static void reset(ScheduleTaskDetailActivity target) {

        // Only the fields are cleared; the views themselves are left unchanged.
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mTextName = null;
        target.mTextAmount = null;
        target.mLayoutAmount = null;
        target.mTextState = null;
        target.mTextTimeStart = null;
        target.mTextTimeEnd = null;
        target.mGridView = null;
        target.mRecyclerView = null;
        target.mEditTextNote = null;
        target.mLayoutImage = null;
        target.mLayoutEdit = null;
        target.mLayoutImageShow = null;
        target.mTextLabelShow = null;
        target.mFlowLayout = null;
        target.mLayouytTextShow = null;
        target.mTextNoteShow = null;
        target.mLayoutWindow = null;
        target.mTextWindowContent = null;
        target.mTextWindowTime = null;
        target.mLayoutBottom = null;
        target.mTextForward = null;
        target.mTextFollow = null;
        target.mTextButton1 = null;
        target.mTextButton2 = null;
        target.mLayoutFollow = null;
        target.mTextFollow2 = null;
    }

}
