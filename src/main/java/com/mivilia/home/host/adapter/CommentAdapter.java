/*
 * Shows a list of service items (ServiceMainExpandTo) as rows with title, urgency icon, owner name
 * and avatar, origin line, creation time and a status icon. onCreateViewHolder inflates the row
 * layout and CommentViewHolder binds its fields through ButterKnife. onBindViewHolder takes the
 * item at the position from the inherited mList and fills every field. Because holders are
 * recycled, each bind overwrites the texts, drawables and tag instead of relying on defaults. Row
 * clicks are passed to the listener set through setOnItemClickListener with the bound item.
 */
package com.mivilia.home.host.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 服务评价列表Adapter
 */
public class CommentAdapter extends BaseRecycleViewAdapter<ServiceMainExpandTo, CommentAdapter.CommentViewHolder> {

    private LayoutInflater mInflater = null;

    // item的监听器
    private OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener = null;

    /**
     * Keeps the context in the inherited mContext field and builds the inflater once, so each
     * onCreateViewHolder call reuses it.
     */
    public CommentAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public OnItemClickListener<ServiceMainExpandTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder
     * (android.view.ViewGroup, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflated row is not attached here and its root layout params are
        // not resolved against the parent; RecyclerView attaches it later.
        View view = mInflater.inflate(R.layout.list_item_hall_temporary_task, null);
        return new CommentViewHolder(view);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder
     * (android.support.v7.widget.RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder is the only place holders are created, and it
        // always returns CommentViewHolder.
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        ServiceMainExpandTo msg = mList.get(position);
        // 服务标题
        viewHolder.mTextTitle.setText(msg.getTypeName());

        // 业主名称
        if (msg.getCreateUser() != null) {
            viewHolder.mTextOwnerName.setText(msg.getCreateUser().getName());
            // 异步加载头像
            mImageLoader.displayImage(
                    MainApplication.getImagePath(msg.getCreateUser().getIcon()),
                    new ImageViewAware(viewHolder.mShapedImageView, false),
                    MainApplication.mHeadImage);
        } else {
            viewHolder.mTextOwnerName.setText("");
            mImageLoader.displayImage(
                    "",
                    new ImageViewAware(viewHolder.mShapedImageView, false),
                    MainApplication.mHeadImage);
        }
        viewHolder.mTextOwnerName.setTextColor(0xff333333);

        // 紧急程度
        if (msg.getPriority() == 0) { // 不紧急
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    0, 0);
        } else if (msg.getPriority() == 1) { // 紧急
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_urgency, 0);
        }
        viewHolder.mImageViewCheck.setVisibility(View.GONE);
        // 来自**
        SpannableString ss = null;
        // For apartment "B" and origin "A" the text is "来自  B-A"; with an empty or null origin it
        // is "来自  B" without the dash.
        if (!TextUtils.isEmpty(msg.getOrigin())) {
            ss = new SpannableString("来自  " + msg.getApartmentName() + "-"
                    + msg.getOrigin());
        } else {
            ss = new SpannableString("来自  " + msg.getApartmentName());
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff999999);
        // The span covers characters 0 and 1, the two characters "来自", drawing them gray while the
        // rest keeps the view's own color.
        ss.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextServiceOrigin.setText(ss);
        viewHolder.mTextServiceOrigin.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                12);

        // 时间
        viewHolder.mTextEndDate.setText(DateUtil.getDateString(
                msg.getCreatedOn(), "yyyy-MM-dd HH:mm"));


        // TextUtils.equals handles null, so a status of exactly "1" picks btn_empty and anything
        // else, null included, picks btn_chosen.
        if (TextUtils.equals(msg.getServiceStatus(), "1")) {
            viewHolder.mImageViewCheck.setBackgroundResource(R.drawable.btn_empty);
        } else {
            viewHolder.mImageViewCheck.setBackgroundResource(R.drawable.btn_chosen);
        }

        // The model is stored as the tag so the click handler reads the item currently bound to
        // this view, not the one from an earlier bind.
        viewHolder.mLayoutItem.setTag(msg);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tagged item to the listener registered with setOnItemClickListener.
                mOnItemClickListener.onItemClick((ServiceMainExpandTo) v.getTag());
            }
        });
    }

    /**
     * Fields are package-private so the injector class can assign them; they are filled in the
     * constructor, before any bind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_owner_name)
        TextView mTextOwnerName;
        @InjectView(R.id.text_end_date)
        TextView mTextEndDate;
        @InjectView(R.id.btn_check)
        ImageView mImageViewCheck;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;
        @InjectView(R.id.text_service_origin)
        TextView mTextServiceOrigin;

        CommentViewHolder(View view) {
            super(view);
            // 绑定
            ButterKnife.inject(this, view);
        }

    }
}
