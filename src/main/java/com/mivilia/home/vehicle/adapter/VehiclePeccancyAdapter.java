/*
 * Lists CarViolationTo records as rows from vehicle_peccancy_item showing a photo, apartment,
 * location, remark and creation time, and forwards row taps to an optional OnItemClickListener.
 * onCreateViewHolder inflates a row, and the holder constructor binds its views. onBindViewHolder
 * fills every view from the record at the position, using fixed text when a field is empty. The
 * listener field is read at click time, not bind time, so a listener set after rows are bound
 * still takes effect.
 */
package com.mivilia.home.vehicle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.ihome.module.car.CarViolationTo;
import com.mivilia.library.utils.DateUtil;

public class VehiclePeccancyAdapter extends BaseRecycleViewAdapter<CarViolationTo, VehiclePeccancyAdapter.VehiclePeccancyViewHolder> {

    private LayoutInflater mInflater;
    /**
     * May stay null; taps are ignored until it is set.
     */
    private OnItemClickListener<CarViolationTo> mOnItemClickListener;

    public VehiclePeccancyAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<CarViolationTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<CarViolationTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.vehicle_peccancy_item, null);
        return new VehiclePeccancyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VehiclePeccancyViewHolder viewHolder = (VehiclePeccancyViewHolder) holder;
        CarViolationTo carViolationTo = mList.get(position);

        // The images field holds paths joined by ';', and only the first is shown. For
        // "a.jpg;b.jpg", path[0] is "a.jpg", which goes through MainApplication.getImagePath
        // before loading. The default car drawable shows while loading and if the load fails.
        if(!TextUtils.isEmpty(carViolationTo.getViolationsImages())){
            String[] path = carViolationTo.getViolationsImages().split(";");
            GlideApp.with(mContext.getApplicationContext())
                    .load(MainApplication.getImagePath(path[0]))
                    .placeholder(R.drawable.car_default_ic)
                    .error(R.drawable.car_default_ic)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.imageView);
        }else {
            // A request into the view is still started here, so a recycled row shows the default
            // car drawable rather than keeping the photo from its previous record.
            GlideApp.with(mContext.getApplicationContext())
                    .load("")
                    .placeholder(R.drawable.car_default_ic)
                    .error(R.drawable.car_default_ic)
                    .into(viewHolder.imageView);
        }

        if(!TextUtils.isEmpty(carViolationTo.getApartmentName())){
            // The name gets a trailing space. An empty name sets empty text, so a recycled row
            // does not keep the previous apartment.
            viewHolder.mApartment.setText(carViolationTo.getApartmentName() + " ");
        }else {
            viewHolder.mApartment.setText("");
        }

        if(!TextUtils.isEmpty(carViolationTo.getPackingLocation())){
            viewHolder.mTitle.setText(carViolationTo.getPackingLocation());
        }else {
            // The fallback reads "no violation location recorded"; the remark below falls back to
            // "no description" in the same way.
            viewHolder.mTitle.setText("未记录违停地点");
        }

        if(!TextUtils.isEmpty(carViolationTo.getViolationsRemark())){
            viewHolder.mContent.setText(carViolationTo.getViolationsRemark());
        }else {
            viewHolder.mContent.setText("暂无描述");
        }

        // Formats createdOn with the pattern yyyy-MM-dd HH:mm:ss: a four-digit year, two-digit
        // month and day, then 24-hour time with seconds.
        viewHolder.mTime.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd HH:mm:ss", carViolationTo.getCreatedOn()));

        // The record travels on the view's tag, so the listener reads the row's current record
        // when tapped. A new listener is set on every bind, replacing the one left from the
        // holder's previous record.
        viewHolder.mLayoutItem.setTag(carViolationTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((CarViolationTo)view.getTag());
                }
            }
        });

    }

    /**
     * Package-private holder; its constructor binds the six views before any bind runs.
     */
    class VehiclePeccancyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image)
        ImageView imageView;
        @InjectView(R.id.apartment)
        TextView mApartment;
        @InjectView(R.id.title)
        TextView mTitle;
        @InjectView(R.id.content)
        TextView mContent;
        @InjectView(R.id.date_time)
        TextView mTime;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        VehiclePeccancyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
