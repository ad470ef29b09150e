/*
 * Binds the calendar fragment's views: inject looks up the grid list and the circular progress bar
 * by id in source and casts them into the target's fields, throwing if either is absent; reset
 * sets both fields back to null.
 */
package com.mivilia.home.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class WaitiCalendarFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.home.fragment.WaitiCalendarFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.pb_circle, "field 'mPbCircle'");
        target.mPbCircle = (ProgressBar) view;
    }

    public static void reset(com.mivilia.home.home.fragment.WaitiCalendarFragment target) {
        target.mRecyclerView = null;
        target.mPbCircle = null;
    }
}
