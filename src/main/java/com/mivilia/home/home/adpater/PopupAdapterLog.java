/*
 * Lists TypeClass entries by name for a RecyclerView, one row per item in the inherited mList,
 * reusing the list_popup_item row layout. Every row gets the same text color, shows the entry's
 * name, and carries the entry as its tag. A plain tap on the text goes to the listener stored by
 * setOnItemLongClickListener, through its onItemLongClick method. The getter that returns this
 * listener is named getOnItemClickListener.
 */
package com.mivilia.home.home.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemLongClickListener;
import com.mivilia.home.sceneManage.TypeClass;

public class PopupAdapterLog extends BaseRecycleViewAdapter<TypeClass, PopupAdapterLog.PopupViewHolder> {

    /**
     * Holds an OnItemLongClickListener; it stays null until setOnItemLongClickListener runs, and
     * taps are dropped while it is null.
     */
    private OnItemLongClickListener<TypeClass> mOnItemClickListener = null;
    private LayoutInflater mInflater;

    public OnItemLongClickListener<TypeClass> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<TypeClass> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public PopupAdapterLog(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_popup_item, null);
        return new PopupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopupViewHolder viewHolder = (PopupViewHolder) holder;
        TypeClass typeClass = mList.get(position);
          // One fixed color is applied on every bind, so all rows look alike whatever a reused
          // holder showed before.
          viewHolder.mTextContent.setTextColor(0xFF333333);
        viewHolder.mTextContent.setText(typeClass.getName());
        viewHolder.mTextContent.setTag(typeClass);
        // This is registered as an ordinary click listener, so a short tap, not a long press,
        // triggers onItemLongClick.
        viewHolder.mTextContent.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick((TypeClass) view.getTag());
            }
        });
    }

    public class PopupViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_content)
        TextView mTextContent;

        public PopupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
