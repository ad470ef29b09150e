/*
 * Lists ServicePhraseTo phrases from the base adapter's mList, each row showing a title above its
 * content. Rows come from list_item_phrase and are wrapped in PhraseViewHolder, whose views
 * ButterKnife injects. A click on the row layout passes that row's phrase to the listener set with
 * setOnItemClickListener.
 */
package com.mivilia.home.task.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.home.ServicePhraseTo;

public class PhraseAdapter extends BaseRecycleViewAdapter<ServicePhraseTo, PhraseAdapter.PhraseViewHolder> {

    private LayoutInflater mInflater;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener<ServicePhraseTo> mOnItemClickListener;

    public PhraseAdapter(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    public OnItemClickListener<ServicePhraseTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServicePhraseTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same row layout.
        View view = mInflater.inflate(R.layout.list_item_phrase, null);
        return new PhraseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title and content are set straight from the bean with no empty check.
        ServicePhraseTo bean = mList.get(position);
        PhraseViewHolder phraseViewHolder = (PhraseViewHolder) holder;
        phraseViewHolder.mTextPhraseSubject.setText(bean.getTitle());
        phraseViewHolder.mAppCompatPhraseContent.setText(bean.getContent());
        // The bean is stored as the row's tag, and the click handler casts it back to
        // ServicePhraseTo, so the tag must always hold that type.
        phraseViewHolder.mLayoutItem.setTag(bean);
        phraseViewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ServicePhraseTo) v.getTag());
                }
            }
        });
    }

    /**
     * Public, with package-visible fields, so the ViewInjector in the same package can assign
     * them.
     */
    public class PhraseViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_phrase_subject)
        TextView mTextPhraseSubject;
        @InjectView(R.id.text_phrase_content)
        AppCompatTextView mAppCompatPhraseContent;
        @InjectView(R.id.layout_item)
        LinearLayout mLayoutItem;

        public PhraseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
