/*
 * Shows report categories as rows in a filter popup list: each row shows a category name, coloured
 * by its selection flag, and a tap hands that ReportCategory to the listener given through
 * setOnItemClickListener. Rows are built in onCreateViewHolder from list_popup_item, and
 * onBindViewHolder fills them from mList, the list held by the base adapter.
 */
package com.mivilia.home.projectTable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.bean.ReportCategory;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;

/**
 * Describe: 筛选弹框adapter
 */
public class PopupScreenAdapter extends BaseRecycleViewAdapter<ReportCategory, PopupScreenAdapter.PopupScreenViewHolder> {

    // 布局Inflater
    private LayoutInflater mInflater = null;
    // item点击回调
    private OnItemClickListener<ReportCategory> mOnItemClickListener = null;

    /**
     * 构造函数
     *
     * @param context context
     */
    public PopupScreenAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(this.mContext);
    }

    public OnItemClickListener<ReportCategory> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ReportCategory> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_popup_item, null);
        return new PopupScreenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PopupScreenViewHolder viewHolder = (PopupScreenViewHolder) holder;
        ReportCategory reportCategory = mList.get(position);
        viewHolder.mTextContent.setText(reportCategory.getName());
        // 选中颜色区分
        if (reportCategory.getIsSelect() == 0) {
            viewHolder.mTextContent.setTextColor(0xff333333);
        } else {
            viewHolder.mTextContent.setTextColor(0xff5C9EF8);
        }
        // The item rides on the view as its tag, so the click handler reads the category bound
        // last even after the holder is recycled for another row. The listener field is read at
        // click time, so a listener set after binding still gets the call.
        viewHolder.mTextContent.setTag(reportCategory);
        viewHolder.mTextContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ReportCategory) view.getTag());
                }
            }
        });
    }

    /**
     * 筛选item的ViewHolder
     */
    class PopupScreenViewHolder extends RecyclerView.ViewHolder {
        // 描述
        @InjectView(R.id.text_content)
        TextView mTextContent;

        PopupScreenViewHolder(View itemView) {
            super(itemView);
            // Fills mTextContent through this holder's injector; without it mTextContent stays
            // null and onBindViewHolder throws a NullPointerException.
            ButterKnife.inject(this, itemView);
        }
    }
}
