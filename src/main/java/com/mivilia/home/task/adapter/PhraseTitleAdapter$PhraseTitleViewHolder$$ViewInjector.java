/*
 * Gives PhraseTitleAdapter's holder its single text view by looking up text_name as a required
 * view. reset sets that field back to null.
 */
package com.mivilia.home.task.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PhraseTitleAdapter$PhraseTitleViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.adapter.PhraseTitleAdapter.PhraseTitleViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = (TextView) view;
    }

    public static void reset(com.mivilia.home.task.adapter.PhraseTitleAdapter.PhraseTitleViewHolder target) {
        target.mTextName = null;
    }
}
