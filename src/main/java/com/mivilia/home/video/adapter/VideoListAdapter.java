/*
 * Shows a RecyclerView list of cameras, each row with a cover image, a name, a follow label and an
 * online status. onCreateViewHolder inflates the row layout into a holder whose fields ButterKnife
 * fills. onBindViewHolder takes the camera at the position from mList and hands it to
 * histOnBindViewHolderfluorite, which sets the image, texts and colors. Taps on the follow label
 * and on the row go to the two listeners registered through the setters, and each listener reads
 * the camera stored as the view's tag.
 */
package com.mivilia.home.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivilia.home.GlideApp;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemLongClickListener;
import com.mivilia.home.utils.GlideRoundTransform;
import com.mivilia.home.vehicle.ApartmentCameraToAlter;
import com.mivilia.ihome.module.apartment.ApartmentCameraTo;
import com.videogo.exception.BaseException;

import java.io.Serializable;

/**
 * Description: 荧石云视频接口适配器
 */
public class VideoListAdapter extends BaseRecycleViewAdapter<ApartmentCameraToAlter, VideoListAdapter.VideoFluoriteListViewHolder> {
    private OnItemLongClickListener<ApartmentCameraTo> mOnItemLongClickListener;
    private OnItemFocusListener mOnItemFocusListener;
    private LayoutInflater mInflater;

    /**
     * mInflater is built from mContext here, so it is ready before any holder is created.
     */
    public VideoListAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<ApartmentCameraTo> onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemFocusListener(OnItemFocusListener onItemFocusListener) {
        this.mOnItemFocusListener = onItemFocusListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so it is not attached here; RecyclerView
        // attaches the returned holder's view itself.
        View view = mInflater.inflate(R.layout.list_item_video_fluorite, null);
        return new VideoFluoriteListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        VideoFluoriteListViewHolder fluoriteHolder;
        // A BaseException from the binding step is only printed, so the row can be left partly
        // bound.
        final ApartmentCameraToAlter to = mList.get(position);
        fluoriteHolder = (VideoFluoriteListViewHolder) holder;
        try {
            histOnBindViewHolderfluorite(to, fluoriteHolder, position);
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderfluorite(ApartmentCameraToAlter to, VideoFluoriteListViewHolder viewHolder, int position) throws BaseException {
        // An empty cover string selects the local list drawable as the image source. Otherwise the
        // cover value is loaded. Both branches use the same drawable as placeholder, error and
        // fallback image, and both apply GlideRoundTransform with 5.
        if (to.getDeviceSerialCover().equals("")) {
            GlideApp.with(mContext.getApplicationContext())
                    .load(R.drawable.fluorite_list)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.fluorite_list)//占位符
                    .transforms( new GlideRoundTransform(5))
                    .error(R.drawable.fluorite_list)//原图载入失败时显示的Drawable
                    .fallback(R.drawable.fluorite_list)
                    .into(viewHolder.mImageView);
        } else {
            GlideApp.with(mContext.getApplicationContext())
                    .load(to.getDeviceSerialCover())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.fluorite_list)//占位符
                    .transforms( new GlideRoundTransform(5))
                    .error(R.drawable.fluorite_list)//原图载入失败时显示的Drawable
                    .fallback(R.drawable.fluorite_list)
                    .into(viewHolder.mImageView);
        }

        viewHolder.mTextViewName.setText(to.getName());
        // Only a follow value of 1 shows the followed state, in gray text on a gray background.
        // Any other value, including 0, shows the follow label in white on blue.
        if (to.getFollow() == 1) {//已关注
            viewHolder.mTextVideoStatus.setText("已关注");
            viewHolder.mTextVideoStatus.setTextColor(Color.parseColor("#999999"));
            viewHolder.mTextVideoStatus.setBackgroundResource(R.drawable.small_fillet_gray);
        } else {
            viewHolder.mTextVideoStatus.setText("关注");
            viewHolder.mTextVideoStatus.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.mTextVideoStatus.setBackgroundResource(R.drawable.small_fillet_blue);
        }
        // Only 1 counts as online. The left compound drawable switches between the online and
        // offline icons, and passing 0 for the other three sides leaves them empty.
        if (to.getOnline() == 1) {//设备在线
            viewHolder.mTextIfOnline.setText("设备在线");
            viewHolder.mTextIfOnline.setTextColor(0xff333333);
            viewHolder.mTextIfOnline.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_drawable_ic_probe_online, 0, 0, 0);
        } else {
            viewHolder.mTextIfOnline.setText("设备离线");
            viewHolder.mTextIfOnline.setTextColor(0xff999999);
            viewHolder.mTextIfOnline.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_drawable_ic_probe_offline, 0, 0, 0);
        }
        // The camera is stored as the tag and read back inside the listener, so a click reports
        // whatever item was last bound to this recycled view.
        viewHolder.mTextVideoStatus.setTag(to);
        viewHolder.mTextVideoStatus.setOnClickListener(v -> {
            if (mOnItemFocusListener != null) {
                mOnItemFocusListener.onFocusClick((ApartmentCameraTo) v.getTag());
            }
        });
        viewHolder.mLayoutItem.setTag(to);
        // A click on the whole row passes its tagged camera to mOnItemLongClickListener; when no
        // listener is set, the click does nothing.
        viewHolder.mLayoutItem.setOnClickListener(view -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick((ApartmentCameraToAlter) view.getTag());
            }
        });
    }


    /**
     * Receives the camera whose follow label was tapped.
     */
    public interface OnItemFocusListener {
        void onFocusClick(ApartmentCameraTo to);
    }

    /**
     * Holds the row's views; ButterKnife.inject in the constructor fills the fields using the ids
     * in their annotations.
     */
    class VideoFluoriteListViewHolder extends RecyclerView.ViewHolder implements Serializable {
        @InjectView(R.id.text_video_name)
        TextView mTextViewName;
        @InjectView(R.id.text_video_status)
        TextView mTextVideoStatus;
        @InjectView(R.id.text_if_online)
        TextView mTextIfOnline;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;
        @InjectView(R.id.image)
        ImageView mImageView;

        VideoFluoriteListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
