/*
 * Renders ServiceMainExpandTo records from the base adapter's mList as cards built from
 * list_item_temporary. Each card shows the task type, an urgency marker, the creating user's name
 * and avatar, a source line, the creation time and a status string. MyTemporaryTaskViewHolder gets
 * its views by ButterKnife injection when it is created, and onBindViewHolder then fills them for
 * a position, loading the avatar through the inherited mImageLoader. Clicking a card hands its
 * bound record to the listener from setOnItemClickListener, if one is set.
 */
package com.mivilia.home.task.adapter;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class MyTemporaryTaskAdapter extends BaseRecycleViewAdapter<ServiceMainExpandTo, MyTemporaryTaskAdapter.MyTemporaryTaskViewHolder> {


    private LayoutInflater mInflater = null;
    /**
     * Read at click time; while it is null, card clicks are ignored.
     */
    private OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener = null;

    public MyTemporaryTaskAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<ServiceMainExpandTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceMainExpandTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_temporary, null);
        return new MyTemporaryTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyTemporaryTaskViewHolder viewHolder = (MyTemporaryTaskViewHolder) holder;
        ServiceMainExpandTo bean = mList.get(position);

        // The creation time is shown to the minute. A null time clears the field, so a recycled
        // card does not show an earlier record's date.
        if (bean.getCreatedOn() != null) {
            viewHolder.mTextCreateOn.setText(DateUtil.getDateString(bean.getCreatedOn(), "yyyy-MM-dd HH:mm"));
        } else {
            viewHolder.mTextCreateOn.setText("");
        }
        // Only the first card gets a 12dp top margin, which leaves a gap above the list. Other
        // positions set the margin back to 0, because a recycled holder may still carry the first
        // card's value. The cast requires layout_item to sit directly inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        if (position == 0) {
            params.topMargin = AndTools.dp2px(mContext, 12);
        } else {
            params.topMargin = 0;
        }
        viewHolder.mLayoutItem.setLayoutParams(params);

        viewHolder.mTextTitle.setText(bean.getTypeName());
        // Priority 0 removes the title's compound drawables, and priority 1 puts ic_urgency at its
        // right end. Any other priority leaves the title's drawables as they were.
        if(bean.getPriority() == 0){
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }else if(bean.getPriority() == 1){
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_urgency,0);
        }

        // With a creator, the name is shown and the icon path, resolved through
        // MainApplication.getImagePath, is loaded with the mHeadImage2 options. Without one, the
        // name is cleared and the loader is still called, with an empty URI and the mHeadImage
        // options. In both cases the avatar view is handed to the loader, and passing false tells
        // ImageViewAware not to check the view's actual size.
        if (bean.getCreateUser() != null) {
            viewHolder.mTextOwnerName.setText(bean.getCreateUser().getName());
            mImageLoader.displayImage(MainApplication.getImagePath(bean.getCreateUser().getIcon()),
                    new ImageViewAware(viewHolder.mShapedImageView, false),
                    MainApplication.mHeadImage2);
        } else {
            viewHolder.mTextOwnerName.setText("");
            mImageLoader.displayImage("", new ImageViewAware(viewHolder.mShapedImageView, false), MainApplication.mHeadImage);
        }
        viewHolder.mTextOwnerName.setTextColor(0xff333333);
        SpannableString spannableString;
        // The source line is the two-character prefix and two spaces, then the apartment name. A
        // hyphen and the origin are added only when the origin is non-empty, so apartment A2 with
        // origin Gate ends in A2-Gate.
        if (!TextUtils.isEmpty(bean.getOrigin())) {
            spannableString = new SpannableString("来自  " + bean.getApartmentName() + "-" + bean.getOrigin());
        } else {
            spannableString = new SpannableString("来自  " + bean.getApartmentName());
        }
        // The grey span covers indices 0 up to but not including 2, so only the prefix is
        // recolored and the apartment and origin keep the view's own color.
        spannableString.setSpan(new ForegroundColorSpan(0xff999999), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextTaskFrom.setText(spannableString);
        // The text size is set in code to 12sp on every bind.
        viewHolder.mTextTaskFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The status is the record's ready-made status string, unlike MyTaskAdapter, which maps
        // numeric codes to labels.
        viewHolder.mTextStatus.setText(bean.getStatusStr());
        // The bound record travels as the card's tag, so the click reports the record bound at
        // click time.
        viewHolder.mLayoutItem.setTag(bean);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ServiceMainExpandTo) v.getTag());
                }
            }
        });
    }

    /**
     * The fields are package-visible because the ViewInjector class in the same package assigns
     * them directly.
     */
    class MyTemporaryTaskViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_owner_name)
        TextView mTextOwnerName;
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_sender)
        TextView mTextSender;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_status)
        TextView mTextStatus;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;
        @InjectView(R.id.text_task_from)
        TextView mTextTaskFrom;

        MyTemporaryTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
