/*
 * Fills a RecyclerView list of equipment maintenance log entries, one row per EqpLogTo in mList.
 * onCreateViewHolder inflates the row layout, and RecordViewHolder binds its widgets through
 * ButterKnife. onBindViewHolder then writes the author name and avatar, a type badge, the
 * formatted log time, the description, a numbered read-only checklist of maintenance items and a
 * strip of thumbnails. The checklist and thumbnail containers are emptied and rebuilt on every
 * bind. Thumbnail taps go to the optional IPreviewImage callback, which is read at click time.
 */
package com.mivilia.home.equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.equipment.EqpLogTo;
import com.mivilia.ihome.module.equipment.EqpMaintainItemTo;
import com.mivilia.library.utils.DateUtil;

/**
 * 保养记录
 */
public class MaintenanceRecordListAdapter extends BaseRecycleViewAdapter<EqpLogTo, MaintenanceRecordListAdapter.RecordViewHolder> {
    /**
     * Created once in the constructor and reused for both rows and checklist entries.
     */
    private LayoutInflater inflater;

    public interface IPreviewImage {
        void previewImage(String path);
    }

    /**
     * May stay null; thumbnail taps are then ignored.
     */
    private IPreviewImage iPreviewImage;

    public IPreviewImage getiPreviewImage() {
        return iPreviewImage;
    }

    public void setiPreviewImage(IPreviewImage iPreviewImage) {
        this.iPreviewImage = iPreviewImage;
    }

    public MaintenanceRecordListAdapter(Context context) {
        super(context);
        mContext = context;
        // mContext is assigned first because the inflater is built from it.
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Thumbnail size is a quarter of the screen width less 240 px, so a 1080 px wide screen gives
     * w = 840 and 210 x 210 px images, each with a 10 px left margin. A new object is returned on
     * every call, one for each ImageView.
     */
    public LinearLayout.LayoutParams getLayoutParams(){
        int w = AndTools.getScreenWidthPixels(mContext)-240;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w/4,w/4);
        params.leftMargin=10;

        return  params;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hist_post_log, null);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns RecordViewHolder.
        final RecordViewHolder viewHolder = (RecordViewHolder) holder;
        EqpLogTo eqpLogTo = mList.get(position);
        // A null entry leaves the holder showing whatever it was last bound to.
        if (eqpLogTo != null) {
            if (eqpLogTo.getUser() != null) {
                viewHolder.mTextName.setText(eqpLogTo.getUser().getName());
                mImageLoader.displayImage(MainApplication.getImagePath(eqpLogTo.getUser()
                        .getIcon()), viewHolder.headImageView, MainApplication.mHeadImage2);
            } else {
                // Without a user, the name is cleared and the avatar is requested with an empty
                // path rather than left untouched.
                mImageLoader.displayImage("", viewHolder.headImageView, MainApplication.mHeadImage2);
                viewHolder.mTextName.setText("");
            }
            // The badge shows only when logTypeStr is non-empty; in that case log type 1 displays
            // the maintenance type name instead of logTypeStr.
            if (!TextUtils.isEmpty(eqpLogTo.getLogTypeStr())) {
                viewHolder.btnEdit.setVisibility(View.VISIBLE);
                viewHolder.btnEdit.setTextColor(0xFF569FEA);
                if (eqpLogTo.getLogType() == 1) {
                    viewHolder.btnEdit.setText(eqpLogTo.getMaintainTypeName());
                } else {
                    viewHolder.btnEdit.setText(eqpLogTo.getLogTypeStr());
                }
            } else {
                viewHolder.btnEdit.setVisibility(View.GONE);
            }
            if (eqpLogTo.getLogTime() != null) {
                // The pattern yields year-month-day followed by 24-hour hour and minute.
                viewHolder.mTextDate.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd HH:mm", eqpLogTo.getLogTime()));
            } else {
                viewHolder.mTextDate.setText("");
            }
            if (!TextUtils.isEmpty(eqpLogTo.getLogDesc())) {
                viewHolder.mLogContent.setText(eqpLogTo.getLogDesc());
            } else {
                viewHolder.mLogContent.setText("");
            }
            // Holders are recycled, so entries from a previously bound row must be removed before
            // new ones are added, or they would accumulate.
            viewHolder.mItemViewGroup.removeAllViews();
            // When there are maintenance items, the checklist takes the place of the description
            // text.
            if (eqpLogTo.getMaintainItems() != null && eqpLogTo.getMaintainItems().size() > 0) {
                viewHolder.mItemViewGroup.setVisibility(View.VISIBLE);
                viewHolder.mLogContent.setVisibility(View.GONE);
                int i = 0;
                for (EqpMaintainItemTo itemTo : eqpLogTo.getMaintainItems()) {
                    // Numbering starts at 1, so three items read "1、", "2、" and "3、".
                    i += 1;
                    View view = inflater.inflate(R.layout.layout_item_2, null);
                    TextView mTextSerial = (TextView) view.findViewById(R.id.text_number);
                    TextView mTextItemContent = (TextView) view.findViewById(R.id.text_content);
                    ImageView checkBox = (ImageView) view.findViewById(R.id.checkbox);
                    // The checkbox only displays state and is disabled.
                    checkBox.setEnabled(false);
                    checkBox.setAnimation(null);
                    mTextSerial.setText(i + "、");
                    mTextItemContent.setText(itemTo.getMaintainItem());
                    // Values other than 0 and 1 leave the background as the freshly inflated
                    // layout defines it.
                    switch (itemTo.getSelected()) {
                        case 0:
                            checkBox.setBackgroundResource(R.drawable.unselect_icon_2);
                            break;
                        case 1:
                            checkBox.setBackgroundResource(R.drawable.select_pic);
                            break;
                    }
                    viewHolder.mItemViewGroup.addView(view);
                }
            } else {
                viewHolder.mItemViewGroup.setVisibility(View.GONE);
                viewHolder.mLogContent.setVisibility(View.VISIBLE);
            }
            // Cleared for the same recycling reason as the checklist container.
            viewHolder.mViewGroup.removeAllViews();
            if (!TextUtils.isEmpty(eqpLogTo.getLogImages())) {
                viewHolder.mViewGroup.setVisibility(View.VISIBLE);
                // "a.jpg;b.jpg" produces two thumbnails; "a.jpg;" produces one, because split
                // drops trailing empty strings.
                String[] path = eqpLogTo.getLogImages().split(";");
                for (String s : path) {
                    ImageView  imageView=new ImageView(mContext);
                    imageView.setLayoutParams(getLayoutParams());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The tag holds the whole semicolon-joined string, so previewImage receives
                    // that full string whichever thumbnail is tapped.
                    imageView.setTag(eqpLogTo.getLogImages());
                    mImageLoader.displayImage(MainApplication.getImagePath(s),imageView);
                    viewHolder.mViewGroup.addView(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked when the tap happens, so a callback set after binding still
                            // takes effect.
                            if(iPreviewImage!=null)
                                iPreviewImage.previewImage((String)v.getTag());
                        }
                    });
                }
            } else {
                viewHolder.mViewGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Widget fields are filled by ButterKnife and read in onBindViewHolder.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.date)
        TextView mTextDate;
        @InjectView(R.id.log_content)
        TextView mLogContent;
        @InjectView(R.id.view_group)
        LinearLayout mViewGroup;
        @InjectView(R.id.btn_edit)
        TextView btnEdit;
        @InjectView(R.id.head_image)
        ShapedImageView headImageView;
        @InjectView(R.id.item_group)
        LinearLayout mItemViewGroup;

        RecordViewHolder(View itemView) {
            super(itemView);
            // This must run in the constructor so that every field is set before the first bind.
            ButterKnife.inject(this, itemView);
        }
    }
}
