/*
 * Binds and unbinds five views of SelectHouseNoActivity. inject finds each one by resource id in
 * the given source through the ButterKnife finder and casts it into the matching activity field:
 * the tip text, the room list, the search box, the back text and the dispatch layout. reset sets
 * all five fields back to null. Each cast requires the layout view with that id to be of the
 * field's type.
 */
package com.mivilia.home.verifyOwner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class SelectHouseNoActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SelectHouseNoActivity target, Object source)
    {
        View tipView = finder.findRequiredView(source, R.id.text_tip, "field 'mTextTip'");
        target.mTextTip = ((TextView) tipView);
        View recyclerView = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = ((RecyclerView) recyclerView);
        View searchView = finder.findRequiredView(source, R.id.auto_search, "field 'mAutoCompleteSearch'");
        target.mAutoCompleteSearch = ((AutoCompleteTextView) searchView);
        View backView = finder.findRequiredView(source, R.id.text_back, "field 'mTextBack'");
        target.mTextBack = ((TextView) backView);
        View dispatchView = finder.findRequiredView(source, R.id.layout_dispatch, "field 'mLayoutDispatch'");
        target.mLayoutDispatch = ((LinearLayout) dispatchView);
    }

    /**
     * Any use of these fields after this call sees null until inject runs again.
     */
    public static void reset(SelectHouseNoActivity target)
    {
        target.mTextTip = null;
        target.mRecyclerView = null;
        target.mAutoCompleteSearch = null;
        target.mTextBack = null;
        target.mLayoutDispatch = null;
    }
}
