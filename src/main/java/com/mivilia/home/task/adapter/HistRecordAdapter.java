/*
 * Fills a RecyclerView timeline of service history entries, one ServiceHistTo per row.
 * getItemViewType and onCreateViewHolder use each entry's hist type to pick one of five row
 * layouts and holder classes. onBindViewHolder branches on the same hist type values to cast the
 * holder and call the matching bind method. Every bind method sets the connecting line, the
 * timestamp, the avatar and a status sentence. Later stages also show reply text and tappable
 * thumbnails, and evaluations add a rating. Thumbnail taps go to an IPreviewImage callback that is
 * set from outside.
 */
package com.mivilia.home.task.adapter;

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
 * 全部服务历史适配器
 */
public class HistRecordAdapter extends BaseRecycleViewAdapter2<ServiceHistTo, HistRecordAdapter.HistRecordViewHolder0, HistRecordAdapter.HistRecordViewHolder1, HistRecordAdapter.HistRecordViewHolder2, HistRecordAdapter.HistRecordViewHolder3, HistRecordAdapter.HistRecordViewHolder4> {

    /**
     * Callback for thumbnail taps made in addImageView. It may stay null, and taps are then
     * ignored.
     */
    private IPreviewImage mIPreviewImage;

    public IPreviewImage getIPreviewImage() {
        return mIPreviewImage;
    }

    public void setIPreviewImage(IPreviewImage mIPreviewImage) {
        this.mIPreviewImage = mIPreviewImage;
    }

    /**
     * The context goes to the base adapter. mList, mInflater, mImageLoader and mContext are used
     * below but not declared here, so they come from that base class.
     */
    public HistRecordAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 按历史类型返回视图类型：1→0，2→1，20/21→2，4→3，6→4，其余为-1
     *
     * @param position 角标
     * @return 数据类型
     */
    @Override
    public int getItemViewType(int position) {
        // The base result is thrown away. The view type depends only on the hist type of the item
        // at this position.
        super.getItemViewType(position);
        ServiceHistTo histTo = mList.get(position);
        // Hist types without a branch keep -1. For example, a hist type of 3 returns -1.
        int type = -1;
        if (histTo.getHistType() == 1) {
            type = 0;
        } else if (histTo.getHistType() == 2) {
            type = 1;
        } else if (histTo.getHistType() == 20 || histTo.getHistType() == 21) {
            type = 2;
        } else if (histTo.getHistType() == 4) {
            type = 3;
        } else if (histTo.getHistType() == 6) {
            type = 4;
        }
        return type;
    }

    /**
     * Each view type inflates its own layout and wraps it in its own holder class. The holder
     * constructor injects views by id, so each layout must contain every id its holder requires.
     */
    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                // Inflating with a null root means the layout_ attributes on the item's root
                // element are not resolved against parent.
                view = mInflater.inflate(R.layout.list_hist_item_00, null);
                holder = new HistRecordViewHolder0(view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.list_hist_item_01, null);
                holder = new HistRecordViewHolder1(view);
                break;
            case 2:
                view = mInflater.inflate(R.layout.list_hist_item_02, null);
                holder = new HistRecordViewHolder2(view);
                break;
            case 3:
                view = mInflater.inflate(R.layout.list_hist_item_03, null);
                holder = new HistRecordViewHolder3(view);
                break;
            case 4:
                view = mInflater.inflate(R.layout.list_hist_item_04, null);
                holder = new HistRecordViewHolder4(view);
                break;
            // Any other view type, including -1, leaves holder as null.
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branches here must use the same hist type values as getItemViewType, so that each
        // cast matches the holder created for that row. A change to one mapping has to be made in
        // the other. Hist types that match no branch bind nothing.
        ServiceHistTo histTo = mList.get(position);

        if (histTo.getHistType() == 1) {
            HistRecordViewHolder0 holder0 = (HistRecordViewHolder0) holder;
            histOnBindViewHolderZero(histTo, holder0, position);
        } else if (histTo.getHistType() == 2) {
            HistRecordViewHolder1 holder1 = (HistRecordViewHolder1) holder;
            histOnBindViewHolderFirst(histTo, holder1, position);
        } else if (histTo.getHistType() == 20 || histTo.getHistType() == 21) {
            HistRecordViewHolder2 holder2 = (HistRecordViewHolder2) holder;
            histOnBindViewHolderSecond(histTo, holder2, position);
        } else if (histTo.getHistType() == 4) {
            HistRecordViewHolder3 holder3 = (HistRecordViewHolder3) holder;
            histOnBindViewHolderThird(histTo, holder3, position);
        } else if (histTo.getHistType() == 6) {
            HistRecordViewHolder4 holder4 = (HistRecordViewHolder4) holder;
            histOnBindViewHolderFourth(histTo, holder4, position);
        }
    }

    /**
     * Binds an evaluated entry (hist type 6). It sets the line, time, avatar and sentence, then
     * the rating, the reply text and the thumbnails.
     */
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderFourth(ServiceHistTo histTo, HistRecordViewHolder4 holder, int position) {
        hideLineOnFirstRow(position, holder.mViewLine);
        createOn(histTo.getCreatedOn(), holder.mTextCreateOn);
        // When the entry has a creator, the avatar is loaded from the creator's icon and the
        // sentence starts with the creator's name. Otherwise the avatar is loaded with
        // MainApplication.mHeadImage and no user icon, and the sentence stands alone.
        if (histTo.getCreateUser() != null) {
            mImageLoader.displayImage(MainApplication.getImagePath(histTo.getCreateUser().getIcon()), new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            holder.mTextContent.setText(histTo.getCreateUser().getName() + "已评价，任务结束。");
        } else {
            mImageLoader.displayImage("", new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            holder.mTextContent.setText("已评价，任务结束。");
        }
        String rateJson = histTo.getExtendData();
        // The extend data is parsed as a JSON object, and its evaluationItem1 string becomes the
        // star rating. For example, {"evaluationItem1":"4.5"} sets 4.5 stars. Without extend data
        // the bar is hidden, which also clears a rating left on a recycled holder.
        if (!TextUtils.isEmpty(rateJson)) {
            holder.mRatingBar.setVisibility(View.VISIBLE);
            String rate = (String) JSON.parseObject(rateJson).get("evaluationItem1");
            holder.mRatingBar.setRating(Float.parseFloat(rate));
        } else {
            holder.mRatingBar.setVisibility(View.GONE);
        }
        // Reply text and thumbnails are rewritten on every bind, so a reused holder shows only
        // this entry's content.
        holder.mTextResponseDesc.setText(histTo.getReplyDesc());
        addImageView(holder.mFlowLayout, histTo.getReplyImages());
    }

    /**
     * Position 0 is the top of the timeline, so its connecting line is hidden. INVISIBLE keeps the
     * line's space so the rows stay aligned. Every other position sets VISIBLE again, which a
     * recycled holder that was once at position 0 needs.
     */
    private void hideLineOnFirstRow(int position, View viewLine) {
        if (position == 0) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a completed-task entry (hist type 4). It sets the first-row line and the time inline,
     * with the same result as the hideLineOnFirstRow and createOn helpers, then the avatar,
     * sentence, reply text and thumbnails.
     */
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderThird(ServiceHistTo histTo, HistRecordViewHolder3 holder, int position) {
        //第一个节点隐藏连线
        if (position == 0) {
            holder.mViewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        if (histTo.getCreateUser() != null) {
            mImageLoader.displayImage(MainApplication.getImagePath(histTo.getCreateUser().getIcon()), new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            holder.mTextContent.setText(histTo.getCreateUser().getName() + "完成了任务，开始等待业主评价。");
        } else {
            mImageLoader.displayImage("", new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            holder.mTextContent.setText("完成了任务，开始等待业主评价。");
        }
        if (histTo.getCreatedOn() != null) {
            holder.mTextCreateOn.setText(DateUtil.getDateString(histTo.getCreatedOn(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            holder.mTextCreateOn.setText("");
        }
        holder.mTextResponseDesc.setText(histTo.getReplyDesc());
        addImageView(holder.mFlowLayout, histTo.getReplyImages());
    }

    /**
     * Binds a forward entry (hist type 20) or an unresolved-issue entry (hist type 21). The
     * sentence depends on the hist type and on which of the creator and the assignee are present.
     */
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderSecond(ServiceHistTo histTo, HistRecordViewHolder2 holder, int position) {
        hideLineOnFirstRow(position, holder.mViewLine);
        createOn(histTo.getCreatedOn(), holder.mTextCreateOn);
        if (histTo.getCreateUser() != null) {
            mImageLoader.displayImage(MainApplication.getImagePath(histTo.getCreateUser().getIcon()), new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            // Example: creator A and assignee B on hist type 20 give A, then the forward text,
            // then B. If there is no assignee, the sentence ends right after the forward text.
            if (histTo.getHistType() == 20) {
                if (histTo.getCreateUser() != null && histTo.getAssignUser() != null) {
                    holder.mTextContent.setText(histTo.getCreateUser().getName() + "转发任务给" + histTo.getAssignUser().getName());
                } else if (histTo.getCreateUser() == null) {
                    holder.mTextContent.setText("转发任务给" + histTo.getAssignUser().getName());
                } else if (histTo.getAssignUser() == null) {
                    holder.mTextContent.setText(histTo.getCreateUser().getName() + "转发任务给");
                }
            } else if (histTo.getHistType() == 21) {
                // Hist type 21 names only the creator, never an assignee.
                holder.mTextContent.setText(histTo.getCreateUser().getName() + "反映问题未得到解决。");
            }
        } else {
            mImageLoader.displayImage("", new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            // Without a creator, hist type 20 still names the assignee when one is present. Hist
            // type 21 shows its fixed sentence on its own.
            if (histTo.getHistType() == 20) {
                if (histTo.getAssignUser() != null) {
                    holder.mTextContent.setText("转发任务给" + histTo.getAssignUser().getName());
                } else {
                    holder.mTextContent.setText("转发任务给");
                }
            } else if (histTo.getHistType() == 21) {
                holder.mTextContent.setText("反映问题未得到解决。");
            }
        }
        holder.mTextResponseDesc.setText(histTo.getReplyDesc());
        addImageView(holder.mFlowLayout, histTo.getReplyImages());
    }

    /**
     * Shows the creation time, or clears the text when there is none, so a recycled row does not
     * keep an older entry's time.
     */
    private void createOn(Timestamp createdOn, TextView textCreateOn) {
        if (createdOn != null) {
            textCreateOn.setText(DateUtil.getDateString(createdOn, "yyyy-MM-dd HH:mm:ss"));
        } else {
            textCreateOn.setText("");
        }
    }

    /**
     * Binds a submitted entry (hist type 1). It sets only the line, time, avatar and status
     * sentence.
     */
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderZero(ServiceHistTo histTo, HistRecordViewHolder0 holder, int position) {
        hideLineOnFirstRow(position, holder.mViewLine);
        createOn(histTo.getCreatedOn(), holder.mTextCreateOn);
        if (histTo.getCreateUser() != null) {
            mImageLoader.displayImage(MainApplication.getImagePath(histTo.getCreateUser().getIcon()), new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            holder.mTextContent.setText(histTo.getCreateUser().getName() + "已提报，正等待物业人员受理。");
        } else {
            mImageLoader.displayImage("", new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            holder.mTextContent.setText("已提报，正等待物业人员受理。");
        }
    }

    /**
     * Binds a started entry (hist type 2) the same way as hist type 1, with its own sentence.
     */
    @SuppressLint("SetTextI18n")
    private void histOnBindViewHolderFirst(ServiceHistTo histTo, HistRecordViewHolder1 holder, int position) {
        hideLineOnFirstRow(position, holder.mViewLine);
        createOn(histTo.getCreatedOn(), holder.mTextCreateOn);
        if (histTo.getCreateUser() != null) {
            mImageLoader.displayImage(MainApplication.getImagePath(histTo.getCreateUser().getIcon()), new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            holder.mTextContent.setText(histTo.getCreateUser().getName() + "开始着手进行任务。");
        } else {
            mImageLoader.displayImage("", new ImageViewAware(holder.mShapedImageView, false), MainApplication.mHeadImage);
            holder.mTextContent.setText("开始着手进行任务。");
        }
    }

    /**
     * Rebuilds the thumbnail row from a semicolon-separated list of image paths. Tapping an image
     * reports its index and the whole list.
     */
    private void addImageView(LinearLayout flowLayout, String replyImages) {
        // The layout is cleared first because holders are reused. Without this, the new images
        // would be added after those from the previous binding. A null or empty list leaves the
        // row empty.
        flowLayout.removeAllViews();
        if (!TextUtils.isEmpty(replyImages)) {
            // String.split drops trailing empty strings, so "a;b;" gives two thumbnails. An empty
            // middle entry, as in "a;;b", still gets its own image view.
            String[] path = replyImages.split(";");
            // Each thumbnail is a square a quarter of the screen width minus 84dp. For example, on
            // a 1080px screen where dp2px(84) returns 252, width is 828 and each square is 207px.
            int width = AndTools.getScreenWidthPixels(mContext) - AndTools.dp2px(mContext, 84);
            LinearLayout.LayoutParams params;
            int index = -1;
            for (String item : path) {
                index++;
                params = new LinearLayout.LayoutParams(width / 4, width / 4);
                // Only the first thumbnail has no left margin, so the 4dp gaps fall between the
                // images and not before the first one.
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

                // Each image view stores its index and the full path list in its tags, and onClick
                // reads them back from the tapped view.
                imageView.setTag(R.id.tag_first, index);
                imageView.setTag(R.id.tag_second, replyImages);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing until setIPreviewImage has supplied a callback.
                        if (mIPreviewImage != null) {
                            mIPreviewImage.previewImageView((Integer) v.getTag(R.id.tag_first), (String) v.getTag(R.id.tag_second));
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the zero-based index of the tapped thumbnail and the unsplit semicolon list that it
     * came from.
     */
    public interface IPreviewImage {
        void previewImageView(int position, String replyImages);
    }

    //已提报
    class HistRecordViewHolder0 extends RecyclerView.ViewHolder {
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.view_line_v)
        View mViewLine;

        HistRecordViewHolder0(View itemView) {
            super(itemView);
            // ButterKnife.inject fills the annotated fields from itemView, so they are ready once
            // the constructor returns.
            ButterKnife.inject(this, itemView);
        }
    }

    //开始处理
    class HistRecordViewHolder1 extends RecyclerView.ViewHolder {
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.view_line_v)
        View mViewLine;

        HistRecordViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    //转发 反映问题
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
        /**
         * Container that addImageView clears and refills with thumbnails on each bind.
         */
        @InjectView(R.id.flowLayout)
        LinearLayout mFlowLayout;

        HistRecordViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    //完成任务
    class HistRecordViewHolder3 extends RecyclerView.ViewHolder {
        @InjectView(R.id.shape_image)
        ShapedImageView mShapedImageView;
        @InjectView(R.id.text_create_on)
        TextView mTextCreateOn;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_response_desc)
        TextView mTextResponseDesc;
        /**
         * Bound from the row layout, but no bind method in this adapter sets its text.
         */
        @InjectView(R.id.text_response_cost)
        TextView mTextResponseCost;
        @InjectView(R.id.flowLayout)
        LinearLayout mFlowLayout;
        @InjectView(R.id.view_line_v)
        View mViewLine;

        HistRecordViewHolder3(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    //已评价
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
        @InjectView(R.id.view_line_v)
        View mViewLine;
        /**
         * histOnBindViewHolderFourth shows or hides this bar on each bind, depending on whether
         * the entry has extend data.
         */
        @InjectView(R.id.rb_rate)
        RatingBar mRatingBar;

        HistRecordViewHolder4(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
