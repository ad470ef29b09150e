/*
 * Binds the edit box, result list and back text of ScheduleSearchActivity to the views with
 * matching ids in source, and reset sets them back to null.
 */
package com.mivilia.home.task;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class ScheduleSearchActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final ScheduleSearchActivity target, Object source) {
        View view;
        // Each lookup throws with the quoted field description if the id is missing, and each cast
        // fails on a view of another type.
        view = finder.findRequiredView(source, R.id.app_edit_content, "field 'mAppCompatEditText'");
        target.mAppCompatEditText = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.text_back, "field 'mTextBack'");
        target.mTextBack = (TextView) view;
    }

    public static void reset(ScheduleSearchActivity target) {

        target.mAppCompatEditText = null;
        target.mRecyclerView = null;
        target.mTextBack = null;
    }

}
