/*
 * Shows the history of one service task in a RecyclerView, one row per ServiceHistTo entry in the
 * base adapter's mList. getItemViewType maps each entry's hist type to one of five row layouts,
 * and onCreateViewHolder inflates that layout into the holder with the same index.
 * onBindViewHolder repeats the mapping to cast the holder and pick a bind method. The bind methods
 * share helpers for the connector line, the timestamp and the reply thumbnail strip, and a tapped
 * thumbnail is reported to the IPreviewImage listener when one is set.
 */
package com.mivilia.home.butlerList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter2;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.home.ServiceHistTo;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.sql.Timestamp;

/**
 * The five holder type arguments follow view types 0 to 4 in order, matching getItemViewType and
 * the cases of onCreateViewHolder.
 */
public class ButlerHistRecordAdapter extends BaseRecycleViewAdapter2<ServiceHistTo,ButlerHistRecordAdapter.HistRecordViewHolder0,ButlerHistRecordAdapter.HistRecordViewHolder1,ButlerHistRecordAdapter.HistRecordViewHolder2,ButlerHistRecordAdapter.HistRecordViewHolder3,ButlerHistRecordAdapter.HistRecordViewHolder4>{
    /**
     * Optional receiver of thumbnail taps; while it is null, taps do nothing. Click handlers read
     * this field at tap time, so setting it after rows are bound still takes effect.
     */
    private IPreviewImage mIPreviewImage;

    public IPreviewImage getIPreviewImage() {
        return mIPreviewImage;
    }

    public void setIPreviewImage(IPreviewImage mIPreviewImage) {
        this.mIPreviewImage = mIPreviewImage;
    }

    public ButlerHistRecordAdapter(Context mContext) {
        super(mContext);
    }
    /**
     * Maps hist type to view type: 1 gives 0, 2 gives 1, 20 or 21 give 2, 4 gives 3, and 6 gives
     * 4. For example, hist type 21 shares view type 2 and list_hist_item_02 with type 20.
     * onBindViewHolder casts holders by the same table, so the two must change together.
     */
    @Override
    public int getItemViewType(int position) {
        // The base result is discarded; only the table below decides the type.
        super.getItemViewType(position);
        int type=-1;
        ServiceHistTo to=mList.get(position);
        if(to.getHistType()==1){
            type=0;
        }else if(to.getHistType()==2){
            type=1;
        }else if(to.getHistType()==20||to.getHistType()==21){
            type=2;
        }else if(to.getHistType()==4){
            type=3;
        }else if(to.getHistType()==6){
            type=4;
        }
        return type;
    }

    /**
     * Inflates list_hist_item_0N for view type N and wraps it in HistRecordViewHolderN, whose
     * constructor binds the child views. With a null parent, the row root's XML layout parameters
     * are not resolved against the RecyclerView; that is what the InflateParams suppression
     * covers.
     */
    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches none of the five cases.
        RecyclerView.ViewHolder vh = null;
        View itemView;
        switch (viewType) {
            case 0:
                itemView = mInflater.inflate(R.layout.list_hist_item_00, null);
                vh = new HistRecordViewHolder0(itemView);
                break;
            case 1:
                itemView = mInflater.inflate(R.layout.list_hist_item_01, null);
                vh = new HistRecordViewHolder1(itemView);
                break;
            case 2:
                itemView = mInflater.inflate(R.layout.list_hist_item_02, null);
                vh = new HistRecordViewHolder2(itemView);
                break;
            case 3:
                itemView = mInflater.inflate(R.layout.list_hist_item_03, null);
                vh = new HistRecordViewHolder3(itemView);
                break;
            case 4:
                itemView = mInflater.inflate(R.layout.list_hist_item_04, null);
                vh = new HistRecordViewHolder4(itemView);
                break;
        }
        return vh;
    }
    /**
     * Picks the bind method from the entry's hist type, not from the holder's class. The cast is
     * therefore valid only while this table matches getItemViewType, and a mismatch throws
     * ClassCastException. Entries with other hist types are left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceHistTo to=mList.get(position);
        if(to.getHistType()==1){
            HistRecordViewHolder0 viewHolder0=(HistRecordViewHolder0)holder;
            histOnBindViewHolderZero(to,viewHolder0,position);
        }else if(to.getHistType()==2){
            HistRecordViewHolder1 viewHolder1=(HistRecordViewHolder1)holder;
            histOnBindViewHolderFirst(to,viewHolder1,position);
        }else if(to.getHistType()==20||to.getHistType()==21){
            HistRecordViewHolder2 viewHolder2= (HistRecordViewHolder2) holder;
            histOnBindViewHolderSecond(to,viewHolder2,position);
        }else if(to.getHistType()==4){
            HistRecordViewHolder3 viewHolder3= (HistRecordViewHolder3) holder;
            histOnBindViewHolderThird(to,viewHolder3,position);
        }else if(to.getHistType()==6) {
            HistRecordViewHolder4 viewHolder = (HistRecordViewHolder4) holder;
            histOnBindViewHolderFourth(to,viewHolder,position);
        }
    }


    /*已评价，任务结束*/
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderFourth(final ServiceHistTo to,final HistRecordViewHolder4 viewHolder,final int position){
        // Binds a type-6 row: connector line, time, avatar, then the finished message prefixed by
        // the creator's name, the rating, the reply text and the thumbnails. Every view is set on
        // each call because the holder may still show an earlier row.
        hideLineOnFirstRow(position,viewHolder.mViewLine);
        createOn(to.getCreatedOn(),viewHolder.mTextCreateOn);
        if(to.getCreateUser()!=null){
            // The avatar URL comes from the creator's icon through MainApplication.getImagePath.
            // Passing false to the aware wrapper skips checking the view's measured size, and
            // mHeadImage supplies the display options.
            mImageLoader.displayImage(MainApplication.getImagePath(to.getCreateUser().getIcon()),new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            viewHolder.mTextContent.setText(to.getCreateUser().getName()+"已评价，任务结束。");
        }else{
            // An empty URI makes the loader replace any earlier avatar on this reused view with
            // what mHeadImage specifies for empty URIs.
            mImageLoader.displayImage("",new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            viewHolder.mTextContent.setText("已评价，任务结束。");
        }

        // The rating is JSON with a string under evaluationItem1; for example,
        // {"evaluationItem1":"4"} shows four stars. The cast and Float.parseFloat accept only a
        // string that holds a number there.
        String rateJson=to.getExtendData();
        if(!TextUtils.isEmpty(rateJson)){
            viewHolder.mRatingBar.setVisibility(View.VISIBLE);
            JSONObject jsonObject=JSON.parseObject(rateJson);
            String rate=(String)jsonObject.get("evaluationItem1");
            viewHolder.mRatingBar.setRating(Float.parseFloat(rate));
        }else{
            // Visibility is set in both branches so a reused holder does not keep the bar state of
            // another entry.
            viewHolder.mRatingBar.setVisibility(View.GONE);
        }
        viewHolder.mTextResponseDesc.setText(to.getReplyDesc());
        addImageView(viewHolder.mFlowLayout, to.getReplyImages());
    }
    /**
     * Hides the connector line on position 0 and shows it on every other row. INVISIBLE keeps the
     * line's space in the layout, and both branches run because holders move between positions.
     */
    private void hideLineOnFirstRow(int position,View viewLine){
        if(position==0){
            viewLine.setVisibility(View.INVISIBLE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Binds a type-4 row with the completion message, the reply text and the thumbnails. It
     * repeats the first-row line and timestamp logic inline, so edits to hideLineOnFirstRow or
     * createOn do not reach this row type.
     */
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderThird(ServiceHistTo to,HistRecordViewHolder3 viewHolder, int position){
        if(position==0){
            viewHolder.mViewLine.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.mViewLine.setVisibility(View.VISIBLE);
        }
        if(to.getCreateUser()!=null){
            mImageLoader.displayImage(MainApplication.getImagePath(to.getCreateUser().getIcon()),new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            viewHolder.mTextContent.setText(to.getCreateUser().getName()+"完成了任务，开始等待业主评价。");
        }else{
            mImageLoader.displayImage("",new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            viewHolder.mTextContent.setText("完成了任务，开始等待业主评价。");
        }
        if (to.getCreatedOn() != null) {
            viewHolder.mTextCreateOn.setText(DateUtil.getDateString(to.getCreatedOn(), "yyyy-MM-dd HH:mm:ss"));
        }else{
            viewHolder.mTextCreateOn.setText("");
        }
        viewHolder.mTextResponseDesc.setText(to.getReplyDesc());
        addImageView(viewHolder.mFlowLayout, to.getReplyImages());
    }
    /*转发任务 / 反映问题未得到解决*/
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderSecond(ServiceHistTo to,HistRecordViewHolder2 viewHolder, int position){
        // Binds view type 2 for hist types 20 and 21. Type 20 describes a forwarded task with
        // creator and assignee, and type 21 gives the unresolved-problem message; both then show
        // the reply text and thumbnails.
        hideLineOnFirstRow(position,viewHolder.mViewLine);
        createOn(to.getCreatedOn(),viewHolder.mTextCreateOn);
        if(to.getCreateUser()!=null){
            mImageLoader.displayImage(MainApplication.getImagePath(to.getCreateUser().getIcon()),new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            if(to.getHistType()==20){
                // Both names appear when both users exist, as in A转发任务给B. Without an assignee, the
                // sentence stops after the verb.
                if(to.getCreateUser()!=null&&to.getAssignUser()!=null){
                    viewHolder.mTextContent.setText(to.getCreateUser().getName()+"转发任务给"+ to.getAssignUser().getName());
                }else if(to.getCreateUser()==null){
                    viewHolder.mTextContent.setText("转发任务给"+ to.getAssignUser().getName());
                }else if(to.getAssignUser()==null){
                    viewHolder.mTextContent.setText(to.getCreateUser().getName()+"转发任务给");
                }
            }else if(to.getHistType() == 21){
                viewHolder.mTextContent.setText(to.getCreateUser().getName() + "反映问题未得到解决。");
            }
        }else{
            mImageLoader.displayImage("",new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            // Without a creator, the text starts with the forward wording and adds the assignee's
            // name when there is one.
            if(to.getHistType()==20){
                if(to.getAssignUser()==null){
                    viewHolder.mTextContent.setText("转发任务给");
                }else{
                    viewHolder.mTextContent.setText("转发任务给"+ to.getAssignUser().getName());
                }
            }else if(to.getHistType() == 21){
                viewHolder.mTextContent.setText("反映问题未得到解决。");
            }
        }
        viewHolder.mTextResponseDesc.setText(to.getReplyDesc());
        addImageView(viewHolder.mFlowLayout, to.getReplyImages());
    }
    /**
     * Formats the time to the second in 24-hour form through DateUtil. A null timestamp blanks the
     * text so a reused holder does not show an older row's time.
     */
    private void createOn(Timestamp createOn,TextView textCreateOn){
        if (createOn != null) {
            textCreateOn.setText(DateUtil.getDateString(createOn, "yyyy-MM-dd HH:mm:ss"));
        }else{
            textCreateOn.setText("");
        }
    }
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderZero(ServiceHistTo to,HistRecordViewHolder0 viewHolder, final int position){
        // Binds a type-1 row: line, time and the submitted-and-waiting message, prefixed by the
        // creator's name when known.
        hideLineOnFirstRow(position,viewHolder.mViewLine);
        createOn(to.getCreatedOn(),viewHolder.mTextCreateOn);
        if(to.getCreateUser()!=null){
            mImageLoader.displayImage(MainApplication.getImagePath(to.getCreateUser().getIcon()),new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            viewHolder.mTextContent.setText(to.getCreateUser().getName()+"已提报，正等待物业人员受理。");
        }else{
            mImageLoader.displayImage("",new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            viewHolder.mTextContent.setText("已提报，正等待物业人员受理。");
        }
    }
    /*开始着手进行任务*/
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderFirst(ServiceHistTo to,HistRecordViewHolder1 viewHolder, final int position){
        // Binds a type-2 row like type 1, only with the started-work message.
        hideLineOnFirstRow(position,viewHolder.mViewLine);
        createOn(to.getCreatedOn(),viewHolder.mTextCreateOn);
        if(to.getCreateUser()!=null){
            mImageLoader.displayImage(MainApplication.getImagePath(to.getCreateUser().getIcon()),new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            viewHolder.mTextContent.setText(to.getCreateUser().getName()+"开始着手进行任务。");
        }else{
            mImageLoader.displayImage("",new ImageViewAware(viewHolder.mShapedImageView,false), MainApplication.mHeadImage);
            viewHolder.mTextContent.setText("开始着手进行任务。");
        }
    }
    /**
     * Rebuilds the thumbnail strip from a ';'-separated path string. Existing views are removed
     * first so a reused holder never keeps another entry's images, and a null or empty string
     * leaves the strip empty. For example, "a.jpg;b.jpg" yields two thumbnails tagged 0 and 1.
     */
    private void addImageView(LinearLayout flowLayout, String imagePaths){
        flowLayout.removeAllViews();
        if(!TextUtils.isEmpty(imagePaths)){
            String[] path = imagePaths.split(";");
            // Starts at -1 and is incremented at the top of the loop, so the first thumbnail gets
            // index 0.
            int index = -1;
            // Each thumbnail is a square a quarter of the screen width minus 84dp. On a 1080px
            // screen where 84dp converts to 252px, that leaves 828px, so each thumbnail is 207px.
            // The first thumbnail has no left margin and each later one has 4dp.
            int width=AndTools.getScreenWidthPixels(mContext)-AndTools.dp2px(mContext,84);
            for (String item : path) {
                index++;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, width / 4);
                if (index == 0) {
                    params.leftMargin = AndTools.dp2px(mContext, 0);
                } else {
                    params.leftMargin = AndTools.dp2px(mContext, 4);
                }
                ShapedImageView imageView = new ShapedImageView(mContext);
                imageView.setmShapeMode(ShapedImageView.SHAPE_MODE_ROUND_RECT);
                imageView.setmRadius(AndTools.dp2px(mContext, 4));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageLoader.displayImage(MainApplication.getImagePath(item), new ImageViewAware(imageView, false), MainApplication.mPictureDefault);
                flowLayout.addView(imageView, params);
                // The tags carry the thumbnail's index and the whole unsplit path string, so the
                // handler reads both from the tapped view and passes them on.
                imageView.setTag(R.id.tag_first, index);
                imageView.setTag(R.id.tag_second, imagePaths);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIPreviewImage != null) {
                            mIPreviewImage.previewImageView((Integer) v.getTag(R.id.tag_first), (String) v.getTag(R.id.tag_second));
                        }
                    }
                });
            }
        }
    }
    /**
     * Holder for view type 0 (hist type 1). ButterKnife.inject fills the annotated fields in the
     * constructor, so every id must exist in list_hist_item_00.
     */
    class HistRecordViewHolder0 extends RecyclerView.ViewHolder {
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.view_line_v)
        View mViewLine;
        HistRecordViewHolder0(View itemView){
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
    /**
     * Holder for view type 1 (hist type 2), with the same four views as HistRecordViewHolder0.
     */
    class HistRecordViewHolder1 extends RecyclerView.ViewHolder {
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.view_line_v)
        View mViewLine;
        HistRecordViewHolder1(View itemView){
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
    /**
     * Holder for view type 2 (hist types 20 and 21). It adds the reply text and the LinearLayout
     * that addImageView fills.
     */
    class HistRecordViewHolder2 extends RecyclerView.ViewHolder {
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_response_desc)
        TextView mTextResponseDesc;
        @InjectView(R.id.view_line_v)
        View mViewLine;
        @InjectView(R.id.flowLayout)
        LinearLayout mFlowLayout;
        HistRecordViewHolder2(View itemView){
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
    /**
     * Holder for view type 3 (hist type 4), with the same views as HistRecordViewHolder2.
     */
    class HistRecordViewHolder3 extends RecyclerView.ViewHolder {
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_response_desc)
        TextView mTextResponseDesc;
        @InjectView(R.id.flowLayout)
        LinearLayout mFlowLayout;
        @InjectView(R.id.view_line_v)
        View mViewLine;
        HistRecordViewHolder3(View itemView){
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
    /**
     * Holder for view type 4 (hist type 6). The rating bar is the one view the other holders lack.
     */
    class HistRecordViewHolder4 extends RecyclerView.ViewHolder {
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_response_desc)
        TextView mTextResponseDesc;
        @InjectView(R.id.flowLayout)
        LinearLayout mFlowLayout;
        @InjectView(R.id.rb_rate)
        RatingBar mRatingBar;
        @InjectView(R.id.view_line_v)
        View mViewLine;
        HistRecordViewHolder4(View itemView){
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
    /**
     * Thumbnail tap callback. pos is the tapped image's index among the split paths, and the
     * string is the entry's full ';'-separated replyImages value as stored.
     */
    public interface IPreviewImage{
        void previewImageView(int pos, String urls4detailPageList);
    }
}
