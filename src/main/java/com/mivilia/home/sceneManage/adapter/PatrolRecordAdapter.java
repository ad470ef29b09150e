/*
 * Shows patrol records as rows with a name, one of two icons and a separator line, and reports row
 * clicks to a listener. onCreateViewHolder inflates list_patrol_item, and PatrolViewHolder binds
 * its views through ButterKnife. onBindViewHolder casts each item of the inherited mList to
 * HousekeeperPatrolTo and fills the row. The listener is read only when a click happens, so it may
 * be set at any time.
 */
package com.mivilia.home.sceneManage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.GlideApp;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemDoubleClickListener;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolTo;

public class PatrolRecordAdapter extends BaseRecycleViewAdapter<Object, PatrolRecordAdapter.PatrolViewHolder> {
    /**
     * Null until setOnItemDoubleClickListener is called; clicks are ignored while it is null.
     */
    private OnItemDoubleClickListener<Object> mOnItemClickListener; // 自定义的点击事件监听
    private LayoutInflater mInflater = null;

    public PatrolRecordAdapter(Context context) {
        super(context);
        // mInflater is built from mContext, so this assignment must come first.
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemDoubleClickListener<Object> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemDoubleClickListener(OnItemDoubleClickListener<Object> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_patrol_item, null);
        return new PatrolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PatrolViewHolder viewHolder = (PatrolViewHolder) holder;
        final HousekeeperPatrolTo data = (HousekeeperPatrolTo) mList.get(position);
        // A non-empty area name wins over the owner name. For example, an empty area name with an
        // owner name present takes the second branch, shows mShapeImage2 and loads the owner
        // picture.
        if (data.getAreaName()!=null&&!data.getAreaName().equals("")){
            viewHolder.mTextName.setText(data.getAreaName());
            viewHolder.mShapeImage.setVisibility(View.VISIBLE);
            viewHolder.mShapeImage2.setVisibility(View.GONE);
        }else if (data.getOwnerName()!=null&&!data.getOwnerName().equals(""))  {
            viewHolder.mTextName.setText(data.getOwnerName());
            viewHolder.mShapeImage.setVisibility(View.GONE);
            viewHolder.mShapeImage2.setVisibility(View.VISIBLE);
            // Glide shows head_image_2 while loading and when loading fails, so a missing owner
            // image still yields a picture.
            GlideApp.with(mContext)
                    .load(MainApplication.getImagePath(data.getOwnerImage()))
                    .placeholder(R.drawable.head_image_2)
                    .error(R.drawable.head_image_2)
                    .into(viewHolder.mShapeImage2);
        }else {
            // Every branch sets the text and both icon visibilities, because a reused holder would
            // otherwise keep the previous row's values.
            viewHolder.mTextName.setText("");
            viewHolder.mShapeImage.setVisibility(View.VISIBLE);
            viewHolder.mShapeImage2.setVisibility(View.GONE);
        }
        // Only the last row hides its separator. With 3 items, only position 2 hides it.
        if (mList.size() - 1 == position) {
            viewHolder.mLine.setVisibility(View.GONE);
        } else {
            viewHolder.mLine.setVisibility(View.VISIBLE);
        }

        viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Hands over the item at the position captured when the row was bound, on a
                    // single click of mLayout.
                    mOnItemClickListener.onItemDoubleClick(mList.get(position));
                }
            }
        });
    }

    class PatrolViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.shape_image)
        ShapedImageView mShapeImage;
        @InjectView(R.id.shape_image2)
        ShapedImageView mShapeImage2;
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.line)
        View mLine;
        @InjectView(R.id.layout)
        LinearLayout mLayout;

        PatrolViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
