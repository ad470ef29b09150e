/*
 * Shows room interview records in a RecyclerView, each row with creator name, creation time, text
 * content and a strip of rounded image thumbnails built at bind time. onBindViewHolder reads the
 * record at the position from the base adapter's list. It rebuilds the thumbnail strip from the
 * record's semicolon-separated image paths, loaded through Glide. It also tags the row with the
 * record so a tap reaches the optional item listener.
 */
package com.mivilia.home.steward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivilia.home.GlideApp;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.GlideRoundTransform;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.room.RoomInterviewTo;
import com.mivilia.library.utils.DateUtil;

public class InterviewAdapter extends BaseRecycleViewAdapter<RoomInterviewTo, InterviewAdapter.InterviewViewHolder> {
    private LayoutInflater mInflater = null;
    private OnItemClickListener<RoomInterviewTo> mOnItemClickListener = null;

    public InterviewAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<RoomInterviewTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<RoomInterviewTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.list_interview_item, null);
        return new InterviewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InterviewViewHolder viewHolder = (InterviewViewHolder) holder;
        RoomInterviewTo interviewTo = mList.get(position);
        viewHolder.mTextCreateOn.setText(DateUtil.getDateString(interviewTo.getCreatedOn(), "yyyy-MM-dd HH:mm"));
        // A record without a member gets an empty name, which also clears any name left from a
        // previous record in a recycled holder.
        if (interviewTo.getMember() != null) {
            viewHolder.mTextInterviewName.setText(interviewTo.getMember().getMemberName());
        } else {
            viewHolder.mTextInterviewName.setText("");
        }
        viewHolder.mTextContentDesc.setText(interviewTo.getContent());
        // Holders are recycled, so the image container is emptied first. Without this, a row would
        // keep the thumbnails of the record bound before it and add new ones after them.
        viewHolder.mFlowLayout.removeAllViews();

        if (!TextUtils.isEmpty(interviewTo.getImages())) {
            // Each segment of the split becomes one thumbnail. String.split drops trailing empty
            // segments but keeps empty ones between two separators, and those still get an image
            // view.
            final String[] path = interviewTo.getImages().split(";");
            // Tiles are square, with a side of a quarter of the screen width less 54 dp. For
            // example, with a 1080 px screen and 54 dp converting to 162 px, width is 918 and each
            // side is 229 px after integer division.
            int width = AndTools.getScreenWidthPixels(mContext) - AndTools.dp2px(mContext, 54);
            int height = width / 4;
            LinearLayout.LayoutParams params;
            int index = -1;
            for (String s : path) {
                index++;
                params = new LinearLayout.LayoutParams(width / 4, height);
                if (index == 0) {
                    params.leftMargin = AndTools.dp2px(mContext, 12);
                } else {
                    params.leftMargin = AndTools.dp2px(mContext, 10);
                }

                // Each thumbnail is a new ShapedImageView with 4 dp rounded corners, cropped to
                // fill its square.
                ShapedImageView shapedImageView = new ShapedImageView(mContext);
                shapedImageView.setLayoutParams(params);
                shapedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                shapedImageView.setmRadius(AndTools.dp2px(mContext, 4));
                shapedImageView.setmShapeMode(ShapedImageView.SHAPE_MODE_ROUND_RECT);

                // Glide is started from the application context, so the request follows the
                // application's lifecycle rather than a screen's. The same default drawable shows
                // while loading, after a failed load and when the path is null.
                GlideApp.with(mContext.getApplicationContext())
                        .load(MainApplication.getImagePath(s))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                        .placeholder(R.drawable.pic_default_icon)
                        .transforms(new GlideRoundTransform(4))
                        .error(R.drawable.pic_default_icon)
                        .fallback(R.drawable.pic_default_icon)
                        .into(shapedImageView);
                viewHolder.mFlowLayout.addView(shapedImageView);
            }
        }

        // The tapped row's tag supplies the record, and the listener is looked up at click time,
        // so taps are ignored while no listener is set.
        viewHolder.mLayoutItem.setTag(interviewTo);
        viewHolder.mLayoutItem.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick((RoomInterviewTo) view.getTag());
            }
        });
    }

    /**
     * ButterKnife injects the fields from the row view in the constructor.
     */
    class InterviewViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_interview_name)
        TextView mTextInterviewName;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_content_desc)
        TextView mTextContentDesc;
        @InjectView(R.id.flowLayout)
        LinearLayout mFlowLayout;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        InterviewViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
