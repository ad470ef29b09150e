/*
 * Binds the four @InjectView fields of PlanActivityList to the views with matching ids in source,
 * and reset clears them again.
 */
package com.mivilia.home.task;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PlanActivityList$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final PlanActivityList target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description when the id is absent, so a
        // layout missing any of these ids stops injection; the cast fails if the view has another
        // type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.text_tip, "field 'textTip'");
        target.textTip = (TextView) view;
    }

    public static void reset(PlanActivityList target) {

        // After reset the activity must not touch these fields until inject runs again.
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mRecyclerView = null;
        target.textTip = null;
    }

}
