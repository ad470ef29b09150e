/*
 * Binds ServiceMainExpandTo records from mList into list_item_hall_temporary_task rows for search
 * results. Row creation, the first-row margin, creator, priority, date and origin work as in the
 * hall list adapter. The difference is that the check image is always hidden and the status text
 * always set, with no dependence on any activity state. Records travel to the click callbacks as
 * view tags: a row tap reaches OnItemClickListener, which must be set, and a check-image tap
 * reaches IServiceChosen when one is set.
 */
package com.mivilia.home.workQuery;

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

public class SearchTemporaryTaskActivityAdapter extends BaseRecycleViewAdapter<ServiceMainExpandTo, SearchTemporaryTaskActivityAdapter.SearchTemporaryTaskViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Called on every row tap with no null check, so a row tap before this is set throws
     * NullPointerException.
     */
    private OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener;

    public OnItemClickListener<ServiceMainExpandTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceMainExpandTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The context fills the base adapter's mContext and builds the one inflater reused for every
     * row.
     */
    public SearchTemporaryTaskActivityAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Optional check-image receiver; a null value makes those taps do nothing.
     */
    private IServiceChosen mIServiceChosen;

    public IServiceChosen getIServiceChosen() {
        return mIServiceChosen;
    }

    public void setIServiceChosen(IServiceChosen iServiceChosen) {
        mIServiceChosen = iServiceChosen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means the root's XML layout params are not applied at this
        // point.
        View view = mInflater.inflate(R.layout.list_item_hall_temporary_task, null);
        return new SearchTemporaryTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchTemporaryTaskViewHolder viewHolder = (SearchTemporaryTaskViewHolder) holder;
        ServiceMainExpandTo mainExpandTo = mList.get(position);
        viewHolder.mTextTitle.setText(mainExpandTo.getTypeName());
        // Requires mLayoutItem to sit inside a LinearLayout in the row layout; otherwise the cast
        // throws.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        // Only position 0 gets the 12dp top gap. Every other position resets it to 0, because a
        // recycled holder may still carry it from position 0.
        if (position == 0) {
            linearLayoutParams.topMargin = AndTools.dp2px(mContext, 12.0F);
        } else {
            linearLayoutParams.topMargin = 0;
        }
        viewHolder.mLayoutItem.setLayoutParams(linearLayoutParams);
        // When the creator is missing, the name is blanked and the avatar is loaded from an empty
        // URI. The view is rebound either way, so no earlier picture stays.
        if (mainExpandTo.getCreateUser() != null) {
            viewHolder.mTextOwnerName.setText(mainExpandTo.getCreateUser().getName());
            mImageLoader.displayImage(MainApplication.getImagePath(mainExpandTo.getCreateUser().getIcon()), new ImageViewAware(viewHolder.mShapedImageView, false), MainApplication.mHeadImage);
        } else {
            viewHolder.mTextOwnerName.setText("");
            mImageLoader.displayImage("", new ImageViewAware(viewHolder.mShapedImageView, false), MainApplication.mHeadImage);
        }
        viewHolder.mTextOwnerName.setTextColor(0xff333333);
        // Only priorities 0 and 1 change the title's right drawable; other values keep the
        // holder's previous one.
        if (mainExpandTo.getPriority() == 0) {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (mainExpandTo.getPriority() == 1) {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_urgency, 0);
        }

        // Uses the record's creation time, formatted as yyyy-MM-dd HH:mm, despite the view's name.
        viewHolder.mTextEndDate.setText(DateUtil.getDateString(mainExpandTo.getCreatedOn(), "yyyy-MM-dd HH:mm"));

        SpannableString spannableString;
        // The origin suffix is appended after a hyphen only when non-empty. For example, apartment
        // "A" gives "A" and origin "B" gives "A-B", after the prefix and two spaces.
        if (!TextUtils.isEmpty(mainExpandTo.getOrigin())) {
            spannableString = new SpannableString("来自  "+mainExpandTo.getApartmentName()+'-'+mainExpandTo.getOrigin());
        } else {
            spannableString = new SpannableString("来自  "+mainExpandTo.getApartmentName());
        }
        // Only characters 0 and 1, the prefix, are greyed; the exclusive flags keep the span from
        // growing over inserted text.
        spannableString.setSpan(new ForegroundColorSpan(0xff999999), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextServiceOrigin.setText(spannableString);
        viewHolder.mTextServiceOrigin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        // Search rows never show the check image, so its tap listener below can fire only if the
        // visibility is changed elsewhere.
        viewHolder.mImageViewCheck.setVisibility(View.GONE);
        viewHolder.mTextStatus.setText(mainExpandTo.getStatusStr());

        // The tag is refreshed on each bind so the click reports the record now displayed.
        viewHolder.mLayoutItem.setTag(mainExpandTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick((ServiceMainExpandTo) v.getTag());
            }
        });

        viewHolder.mImageViewCheck.setTag(mainExpandTo);
        viewHolder.mImageViewCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIServiceChosen != null) {
                    mIServiceChosen.serviceChosen((ServiceMainExpandTo) v.getTag());
                }
            }
        });
    }

    /**
     * Receives the record taken from the tapped check image's tag.
     */
    public interface IServiceChosen {
        void serviceChosen(ServiceMainExpandTo mainExpandTo);
    }

    /**
     * The constructor injects all eight subviews. Each id must be present in
     * list_item_hall_temporary_task, with a matching view type.
     */
    class SearchTemporaryTaskViewHolder extends RecyclerView.ViewHolder {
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

        @InjectView(R.id.text_status)
        TextView mTextStatus;

        SearchTemporaryTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
