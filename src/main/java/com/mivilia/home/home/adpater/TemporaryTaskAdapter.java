/*
 * Shows ServiceMainExpandTo tasks in a RecyclerView, one list_item_temporary row each.
 * onBindViewHolder reads the item at the position from the inherited list and fills title,
 * priority icon, creator avatar and name, assignee, status, creation time and origin, loading the
 * avatar through the inherited image loader. The row keeps its item as a tag, and a click passes
 * it to the listener set through setOnItemClickListener when one exists.
 */
package com.mivilia.home.home.adpater;

import android.annotation.SuppressLint;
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

public class TemporaryTaskAdapter extends BaseRecycleViewAdapter<ServiceMainExpandTo,TemporaryTaskAdapter.TemporaryTaskViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Null until set; it is checked at click time, so clicks before a listener is set do nothing.
     */
    private OnItemClickListener<ServiceMainExpandTo> mOnItemClickListener =null;

    public TemporaryTaskAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     *获取接口
     */
    public OnItemClickListener<ServiceMainExpandTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * 设置接口
     */
    public void setOnItemClickListener(OnItemClickListener<ServiceMainExpandTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_temporary,null);
        return new TemporaryTaskViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemporaryTaskViewHolder viewHolder = (TemporaryTaskViewHolder) holder;
        ServiceMainExpandTo mainExpandTo = mList.get(position);
        //规定前面条目距上方的距离
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mLayoutItem.getLayoutParams();
        // Only position 0 gets a 12dp top gap; resetting others to 0 matters because recycled
        // holders keep their old params.
        if (position == 0){
            params.topMargin = AndTools.dp2px(mContext,12.0f);
        }else {
            params.topMargin = 0 ;
        }
        viewHolder.mLayoutItem.setLayoutParams(params);
       //设置文本数据
        if (!TextUtils.isEmpty(mainExpandTo.getTypeName())){
            viewHolder.mTextTitle.setText(mainExpandTo.getTypeName());
        }else {
            viewHolder.mTextTitle.setText("");
        }

        // With a creator, the avatar path comes from MainApplication.getImagePath on the icon and
        // loads with the shared mHeadImage options, and the creator's name is shown.
        if (mainExpandTo.getCreateUser() != null){
            mImageLoader.displayImage(MainApplication.getImagePath(mainExpandTo.getCreateUser().getIcon()),new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            viewHolder.mTextOwnerName.setText(mainExpandTo.getCreateUser().getName());

        }else {
            // Without a creator the name is cleared and the image view still goes to the loader,
            // so every bind issues a request for the recycled view.
            viewHolder.mTextOwnerName.setText("");
            mImageLoader.displayImage("",new ImageViewAware(viewHolder.mShapedImageView,false),MainApplication.mHeadImage);
        }
        // Set on every bind so the name color never depends on the recycled view's previous state.
        viewHolder.mTextOwnerName.setTextColor(0xff333333);

        //任务级别
        if (mainExpandTo.getPriority() == 0){
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }else if (mainExpandTo.getPriority() == 1){
            viewHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_urgency, 0);
        }

        //指派人
        if (mainExpandTo.getReqAssistUser() != null){
            // The label 指派人 plus one space leads; span 0 to 3 grays exactly the three label
            // characters, leaving the space and the name in the default color.
            SpannableString spannable = new SpannableString("指派人 " + mainExpandTo.getReqAssistUser().getName());
            spannable.setSpan(new ForegroundColorSpan(0xff999999), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mTextAssigner.setText(spannable);
        }else {
            viewHolder.mTextAssigner.setText("");
        }

        //任务状态
        viewHolder.mTextStatus.setText(mainExpandTo.getStatusStr());

        //设置时间(创建时间)
        if (mainExpandTo.getCreatedOn() != null) {
            // Formats the creation time with the pattern yyyy-MM-dd HH:mm through DateUtil, so
            // seconds are dropped.
            viewHolder.mTextCreateOn.setText(DateUtil.getDateString(mainExpandTo.getCreatedOn(), "yyyy-MM-dd HH:mm"));
        }else {
            viewHolder.mTextCreateOn.setText("");
        }
        //设置来自属性
        SpannableString spannableString ;
        // With an origin the text reads label, two spaces, apartment name, a dash and the origin,
        // e.g. apartment A and origin B end in A-B; without one only the apartment name follows.
        if (!TextUtils.isEmpty(mainExpandTo.getOrigin())){
            spannableString = new SpannableString("来自  " + mainExpandTo.getApartmentName() + "-" + mainExpandTo.getOrigin());
        }else {
            spannableString =  new SpannableString("来自  " + mainExpandTo.getApartmentName());
        }
        // Grays only the two-character label at indices 0 and 1.
        spannableString.setSpan(new ForegroundColorSpan(0xff999999), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTextTaskFrom.setText(spannableString);
        viewHolder.mTextTaskFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // The item is stored as the tag so the click handler reads the item this view was last
        // bound to.
        viewHolder.mLayoutItem.setTag(mainExpandTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick((ServiceMainExpandTo) v.getTag());
                }
            }
        });
    }

    class TemporaryTaskViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.text_task_from)
        TextView mTextTaskFrom;
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_status)
        TextView mTextStatus;
        @InjectView(R.id.text_sender)
        TextView mTextAssigner;
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_owner_name)
        TextView mTextOwnerName;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;


        TemporaryTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
