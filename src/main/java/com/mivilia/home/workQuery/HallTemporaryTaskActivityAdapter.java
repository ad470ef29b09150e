/*
 * Binds ServiceMainExpandTo records from the base adapter's mList into rows inflated from
 * list_item_hall_temporary_task. onCreateViewHolder inflates a row and its view holder injects the
 * subviews. onBindViewHolder then fills title, creator name and avatar, created-on time, origin
 * line and status, and gives only the first row a top margin. Each clickable view carries its
 * record as a tag, so the click callbacks read the record back from the view rather than from a
 * position. Row taps go to the OnItemClickListener and taps on the check image go to
 * IServiceChosen; the static HallTemporaryTaskActivity.STATE, read at bind time, decides whether
 * the check image is hidden.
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

public class HallTemporaryTaskActivityAdapter extends BaseRecycleViewAdapter<ServiceMainExpandTo, HallTemporaryTaskActivityAdapter.HallTemporaryTaskViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Receives the record of a tapped row. It is called without a null check, so it must be set
     * before any row can be clicked.
     */
    private OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener;

    public OnItemClickListener<ServiceMainExpandTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceMainExpandTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The context is stored in the base adapter's mContext and used once to build the inflater,
     * which is then reused for every row.
     */
    public HallTemporaryTaskActivityAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Optional receiver for taps on the check image; while it is null those taps do nothing.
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
        // With a null parent, the root's layout_width and layout_height from the XML are not
        // applied at inflation time.
        View view = mInflater.inflate(R.layout.list_item_hall_temporary_task, null);
        return new HallTemporaryTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HallTemporaryTaskViewHolder viewHolder = (HallTemporaryTaskViewHolder) holder;
        ServiceMainExpandTo mainExpandTo = mList.get(position);
        viewHolder.mTextTitle.setText(mainExpandTo.getTypeName());
        // The cast requires mLayoutItem's parent in the row layout to be a LinearLayout; any other
        // parent makes it throw ClassCastException.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        // Holders are recycled, so every other position resets the margin to 0. Otherwise a holder
        // last bound at position 0 would keep its 12dp gap further down the list.
        if (position == 0) {
            linearLayoutParams.topMargin = AndTools.dp2px(mContext, 12.0F);
        } else {
            linearLayoutParams.topMargin = 0;
        }
        viewHolder.mLayoutItem.setLayoutParams(linearLayoutParams);
        // With no creator the name is cleared and the avatar is still bound, with an empty URI
        // under the same mHeadImage options, so a recycled row does not keep the previous
        // creator's picture.
        if (mainExpandTo.getCreateUser() != null) {
            viewHolder.mTextOwnerName.setText(mainExpandTo.getCreateUser().getName());
            // Passing false to ImageViewAware stops the loader from measuring the view's actual
            // size when it picks the decode size.
            mImageLoader.displayImage(MainApplication.getImagePath(mainExpandTo.getCreateUser().getIcon()), new ImageViewAware(viewHolder.mShapedImageView, false), MainApplication.mHeadImage);
        } else {
            viewHolder.mTextOwnerName.setText("");
            mImageLoader.displayImage("", new ImageViewAware(viewHolder.mShapedImageView, false), MainApplication.mHeadImage);
        }
        viewHolder.mTextOwnerName.setTextColor(0xff333333);
        // Priority 0 removes the right-hand drawable and 1 shows ic_urgency to the right of the
        // title. Any other value leaves whatever drawable the recycled holder already had.
        if (mainExpandTo.getPriority() == 0) {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (mainExpandTo.getPriority() == 1) {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_urgency, 0);
        }

        // The end-date view is filled from getCreatedOn, formatted to the minute with the pattern
        // yyyy-MM-dd HH:mm.
        viewHolder.mTextEndDate.setText(DateUtil.getDateString(mainExpandTo.getCreatedOn(), "yyyy-MM-dd HH:mm"));

        SpannableString spannableString;
        // The line is the prefix, two spaces, the apartment name and, only when origin is
        // non-empty, a hyphen and the origin. For apartment "A" and origin "B" the text after the
        // spaces is "A-B"; for an empty origin it is just "A".
        if (!TextUtils.isEmpty(mainExpandTo.getOrigin())) {
            spannableString = new SpannableString("来自  " + mainExpandTo.getApartmentName() + '-' + mainExpandTo.getOrigin());
        } else {
            spannableString = new SpannableString("来自  " + mainExpandTo.getApartmentName());
        }
        // Indices 0 to 2 cover only the two prefix characters, so only they are greyed. The
        // exclusive flags keep text inserted at either edge of the span from taking the colour.
        spannableString.setSpan(new ForegroundColorSpan(0xff999999), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextServiceOrigin.setText(spannableString);
        viewHolder.mTextServiceOrigin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        // The check image is hidden and the status text set only for STATE 1 to 4. For any other
        // STATE, both views are left as the holder had them.
        if (HallTemporaryTaskActivity.STATE == 1 || HallTemporaryTaskActivity.STATE == 2 || HallTemporaryTaskActivity.STATE == 3 || HallTemporaryTaskActivity.STATE == 4) {
            viewHolder.mImageViewCheck.setVisibility(View.GONE);
            viewHolder.mTextStatus.setText(mainExpandTo.getStatusStr());
        }

        // The tag is set again on every bind, so a click reports the record now shown and not the
        // one from an earlier bind of the same holder.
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
     * Contract for check-image taps; the argument is the record read from the tapped view's tag.
     */
    public interface IServiceChosen {
        void serviceChosen(ServiceMainExpandTo mainExpandTo);
    }

    /**
     * The constructor fills all eight fields through ButterKnife.inject. Each id must exist in the
     * row layout, and its view must match the field's type.
     */
    class HallTemporaryTaskViewHolder extends RecyclerView.ViewHolder {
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

        HallTemporaryTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
