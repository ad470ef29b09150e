/*
 * Lists owner-reputation entries (ServiceReportGradeTo): each row shows an apartment name and
 * three percentages read from the item's value map under "praise", "medium" and "bad".
 * onCreateViewHolder inflates list_owner_item and OwnerViewHolder binds its fields through
 * ButterKnife. onBindViewHolder sizes the row's card from the screen width, sets its top margin by
 * position, fills the texts from the inherited mList and attaches a click handler. Clicks reach
 * the listener only when one has been set.
 */
package com.mivilia.home.host.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.home.ServiceReportGradeTo;

import java.text.DecimalFormat;

/**
 * 业主口碑Adapter
 */
public class OwnerMouthAdapter extends BaseRecycleViewAdapter<ServiceReportGradeTo, OwnerMouthAdapter.OwnerViewHolder> {

    private LayoutInflater mInflater;
    private OnItemClickListener<ServiceReportGradeTo> mOnItemClickListener;

    public OnItemClickListener<ServiceReportGradeTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceReportGradeTo> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public OwnerMouthAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.list_owner_item, null);
        return new OwnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        OwnerViewHolder ownerViewHolder = (OwnerViewHolder) holder;
        final ServiceReportGradeTo model = mList.get(i);
        // The cast requires the card's parent in the row layout to be a LinearLayout; any other
        // parent type throws here.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) ownerViewHolder.layout.getLayoutParams();
        // Height is 40% of the screen width minus 48 raw pixels, truncated: a 1080 px screen gives
        // 1032, then 412.8, then 412.
        int mScreenWidth = AndTools.getScreenWidthPixels(mContext);
        int mWidth = mScreenWidth - 48;
        params.height = (int) (mWidth * 0.4);
        // Both branches assign the margin because recycled holders keep the params from their
        // previous position: row 0 gets 18dp, the rest 14dp.
        if (i == 0) {
            params.topMargin = AndTools.dp2px(mContext, 18);
        }else {
            params.topMargin = AndTools.dp2px(mContext, 14);
        }
        ownerViewHolder.layout.setLayoutParams(params);
        if (!TextUtils.isEmpty(model.getApartmentName())) {
            ownerViewHolder.mApartment.setText(model.getApartmentName());
        } else {
            ownerViewHolder.mApartment.setText("");
        }

        // A missing key leaves its value at 0 and shows "0.00%"; a key mapped to null would fail
        // when unboxed into the float.
        if (model.getValue() != null) {
            float mGood = 0;
            float mMedium = 0;
            float mBad = 0;
            if (model.getValue().containsKey("praise")) {
                mGood = model.getValue().get("praise");
            }

            if (model.getValue().containsKey("medium")) {
                mMedium = model.getValue().get("medium");
            }

            if (model.getValue().containsKey("bad")) {
                mBad = model.getValue().get("bad");
            }
            // Values are shown as given, not scaled: 12.5 becomes "12.50%" and 0.333 becomes
            // "0.33%".
            DecimalFormat df = new DecimalFormat("0.00");
            ownerViewHolder.mGood.setText(df.format(mGood) + "%");
            ownerViewHolder.mTextSo.setText(df.format(mMedium) + "%");
            ownerViewHolder.mBad.setText(df.format(mBad) + "%");
        } else {
            ownerViewHolder.mGood.setText("");
            ownerViewHolder.mTextSo.setText("");
            ownerViewHolder.mBad.setText("");
        }

        ownerViewHolder.layout.setTag(model);
        // The listener is looked up at click time, so setting it after binding still takes effect.
        ownerViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((ServiceReportGradeTo) v
                            .getTag());
                }
            }
        });
    }

   /**
    * Fields are package-private so the injector class can assign them during construction.
    */
   class OwnerViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.apartment)
        TextView mApartment;
        @InjectView(R.id.good)
        TextView mGood;
        @InjectView(R.id.so)
        TextView mTextSo;
        @InjectView(R.id.bad)
        TextView mBad;
        @InjectView(R.id.layout)
        RelativeLayout layout;

        OwnerViewHolder(View view) {
            super(view);
            // 绑定
            ButterKnife.inject(this, view);
        }

    }
}
