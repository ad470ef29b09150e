/*
 * Assigns to PhraseAdapter's row holder its subject text view, its content AppCompatTextView and
 * its LinearLayout row, each looked up by id, and nulls all three in reset. Every lookup uses
 * findRequiredView, so a row layout that lacks any of these ids fails when the holder is created,
 * not when it is bound.
 */
package com.mivilia.home.task.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PhraseAdapter$PhraseViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.mivilia.home.task.adapter.PhraseAdapter.PhraseViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_phrase_subject, "field 'mTextPhraseSubject'");
        target.mTextPhraseSubject = (TextView) view;
        view = finder.findRequiredView(source, R.id.text_phrase_content, "field 'mAppCompatPhraseContent'");
        target.mAppCompatPhraseContent = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.layout_item, "field 'mLayoutItem'");
        target.mLayoutItem = (LinearLayout) view;
    }

    public static void reset(com.mivilia.home.task.adapter.PhraseAdapter.PhraseViewHolder target) {
        target.mTextPhraseSubject = null;
        target.mAppCompatPhraseContent = null;
        target.mLayoutItem = null;
    }
}
