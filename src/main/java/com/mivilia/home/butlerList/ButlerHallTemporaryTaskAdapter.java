/*
 * Binds ServiceMainExpandTo items to hall task rows in a RecyclerView. Each row shows the type
 * name, an urgency icon, the creator's name and avatar, the creation time and a "来自" origin line.
 * The status text and check button depend on the static ButlerTaskHomeActivity.mProcessingSing
 * mode. Row taps go to the OnItemClickListener and check button taps to the IServiceChosen
 * listener; in both cases the item is read from the tapped view's tag.
 */
package com.mivilia.home.butlerList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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

public class ButlerHallTemporaryTaskAdapter extends BaseRecycleViewAdapter<ServiceMainExpandTo,
        ButlerHallTemporaryTaskAdapter.HallTemporaryTaskViewHolder> {

    /**
     * Built once in the constructor from the passed context and reused for every row.
     */
    private LayoutInflater mInflater;
    /**
     * Receives row taps; it must be set before a row is tapped, because the click handler calls it
     * without a null check.
     */
    private OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener;

    public OnItemClickListener<ServiceMainExpandTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * 任务选择变化接口
     */
    private IServiceChosen mIServiceChosen;

    public void setOnItemClickListener(OnItemClickListener<ServiceMainExpandTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ButlerHallTemporaryTaskAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public IServiceChosen getIServiceChosen() {
        return mIServiceChosen;
    }

    public void setIServiceChosen(IServiceChosen IServiceChosen) {
        this.mIServiceChosen = IServiceChosen;
    }

    /**
     * Called with the row's item when its check button is tapped; the adapter keeps no selection
     * state itself.
     */
    public interface IServiceChosen {
        void serviceChosen(ServiceMainExpandTo item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not turn the row root's own layout
        // attributes into layout params.
        View view = mInflater.inflate(R.layout.list_item_hall_temporary_task, null);
        return new HallTemporaryTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HallTemporaryTaskViewHolder viewHolder = (HallTemporaryTaskViewHolder) holder;
        ServiceMainExpandTo mainExpandTo = mList.get(position);
        viewHolder.mTextTitle.setText(mainExpandTo.getTypeName());
        // The cast needs mLayoutItem's parent in the row layout to be a LinearLayout. Only the
        // first row gets a 12dp top gap; the else branch resets it to 0 because holders are reused
        // for other positions.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        if (position == 0) {
            params.topMargin = AndTools.dp2px(mContext, 12);
        } else {
            params.topMargin = 0;
        }
        //设置item的顶部距离
        viewHolder.mLayoutItem.setLayoutParams(params);
        // When there is no creator, the name is blanked and the loader is still called with an
        // empty path, so a reused view does not keep the previous row's avatar.
        if (mainExpandTo.getCreateUser() != null) {
            viewHolder.mTextOwnerName.setText(mainExpandTo.getCreateUser().getName());
            mImageLoader.displayImage(MainApplication.getImagePath(mainExpandTo.getCreateUser().getIcon()),
                    new ImageViewAware(viewHolder.mShapedImageView, false),
                    MainApplication.mHeadImage);
        } else {
            viewHolder.mTextOwnerName.setText("");
            mImageLoader.displayImage("",
                    new ImageViewAware(viewHolder.mShapedImageView, false),
                    MainApplication.mHeadImage);
        }
        viewHolder.mTextOwnerName.setTextColor(0xFF333333);

        // Priority 0 removes the title icon and 1 adds the urgency icon on the right; any other
        // value leaves the drawable from the holder's previous row.
        if (mainExpandTo.getPriority() == 0) {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (mainExpandTo.getPriority() == 1) {
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_urgency, 0);
        }

        // The status text is written only in mode 2; in other modes the view keeps whatever text
        // it already had.
        if (ButlerTaskHomeActivity.mProcessingSing == 2) {
            viewHolder.mTextStatus.setText(mainExpandTo.getStatusStr());
        }

        viewHolder.mTextEndDate.setText(DateUtil.getDateString(mainExpandTo.getCreatedOn(), "yyyy-MM-dd HH:mm"));
        SpannableString spannableString;
        if (!TextUtils.isEmpty(mainExpandTo.getOrigin())) {
            // For example, apartment "A" with origin "B" gives "来自  A-B", and an empty origin
            // gives "来自  A". The span on 0..2 then greys only "来自".
            spannableString = new SpannableString("来自  " + mainExpandTo.getApartmentName() + "-" + mainExpandTo.getOrigin());
        } else {
            spannableString = new SpannableString("来自  " + mainExpandTo.getApartmentName());
        }
//        设置文字颜色
        spannableString.setSpan(new ForegroundColorSpan(0xFF999999), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextServiceOrigin.setText(spannableString);
        viewHolder.mTextServiceOrigin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The check button shows only in mode 1; any other mode value leaves its previous
        // visibility.
        if (ButlerTaskHomeActivity.mProcessingSing == 1) {
            viewHolder.mImageViewCheck.setVisibility(View.VISIBLE);
        } else if (ButlerTaskHomeActivity.mProcessingSing == 2) {
            viewHolder.mImageViewCheck.setVisibility(View.GONE);
        } else if (ButlerTaskHomeActivity.mProcessingSing == 3) {
            viewHolder.mImageViewCheck.setVisibility(View.GONE);
        }
        // The string "1" shows the empty box; any other value, null included, shows the chosen
        // image.
        if (TextUtils.equals(mainExpandTo.getServiceStatus(), "1")) {
            viewHolder.mImageViewCheck.setBackgroundResource(R.drawable.btn_empty);
        } else {
            viewHolder.mImageViewCheck.setBackgroundResource(R.drawable.btn_chosen);
        }
        // The tag holds the item bound now, so a click handler made for an earlier binding still
        // reports the current item.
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

    class HallTemporaryTaskViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_status)
        TextView mTextStatus;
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

        HallTemporaryTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
