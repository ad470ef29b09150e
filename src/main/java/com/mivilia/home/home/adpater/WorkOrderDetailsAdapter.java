/*
 * Shows a work order's history as timeline rows in a RecyclerView. onBindViewHolder first puts a
 * recycled row back to default visibility. It then hands the item to one of three fill methods,
 * chosen by which payload of WorkOrderDetailsTo is present: getData, getTemporaryData or
 * getHomeData. Each fill method sets the dot and line colours, the texts and the rating from a
 * status string or history type code, and adds thumbnails through addImageView. A tapped thumbnail
 * reports its index and the full image string to the IPreviewImage listener, if the caller has set
 * one.
 */
package com.mivilia.home.home.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.mivilia.home.bean.WorkOrderDetailsTo;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.home.ServiceHistTo;
import com.mivilia.ihome.module.property.PropertyServiceOrderHistoryTo;
import com.mivilia.ihome.module.technologicalprocess.TechnologicalProcessTo;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class WorkOrderDetailsAdapter extends BaseRecycleViewAdapter<WorkOrderDetailsTo, WorkOrderDetailsAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Set to true once an item with newType 3 is bound, and not cleared anywhere in this class.
     * While it is true, newTemporaryHomeFill hides the bottom spacer of the last row.
     */
    private boolean planTab = false;
    /**
     * Receives thumbnail taps; while it is null, taps do nothing.
     */
    private IPreviewImage mIPreviewImage;

    public WorkOrderDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public IPreviewImage getIPreviewImage() {
        return mIPreviewImage;
    }

    public void setIPreviewImage(IPreviewImage mIPreviewImage) {
        this.mIPreviewImage = mIPreviewImage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the layout is not attached and its root layout params
        // are not resolved against the RecyclerView.
        View view = mInflater.inflate(R.layout.list_work_order_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Rows are recycled, so each view that a fill method may show or hide is first reset to
        // its default. Without this, a row could keep the thumbnails, price or evaluation text of
        // an item bound earlier.
        viewHolder.mViewBottom.setVisibility(View.GONE);
        viewHolder.mFlowLayout.removeAllViews();
        viewHolder.mFlowLayout.setVisibility(View.GONE);
        viewHolder.mLayoutEvaluate.setVisibility(View.GONE);
        viewHolder.mTextContent.setVisibility(View.VISIBLE);
        viewHolder.mTextPrice.setVisibility(View.GONE);
        viewHolder.mRate.setVisibility(View.VISIBLE);
        viewHolder.mTextEvaluate.setText("");
        // getData takes precedence over the other two payloads. An item with getData but a newType
        // other than 1, 2 or 3 keeps only the reset defaults.
        WorkOrderDetailsTo data = mList.get(position);
        if (data.getData() != null) {
            if (data.getNewType() == 3)
                planTab = true;

            if (data.getNewType() == 1 || data.getNewType() == 2 || data.getNewType() == 3)
                newTemporaryHomeFill(viewHolder, data.getData(), position, data.getData().getServiceStatus());
        } else if (data.getTemporaryData() != null) {
            ancientTemporaryFill(viewHolder, data.getTemporaryData(), position, data.getTemporaryCharge());
        } else if (data.getHomeData() != null) {
            ancientHomeFill(viewHolder, data.getHomeData(), position);
        }
    }

    /**
     * 新物业、临时填充
     */
    private void newTemporaryHomeFill(ViewHolder view, TechnologicalProcessTo data, int position, String state) {
        // Only the last row can show the bottom spacer, and here it is hidden once planTab is set.
        if (mList.size() - 1 == position) {
            if (planTab) {
                view.mViewBottom.setVisibility(View.GONE);
            } else view.mViewBottom.setVisibility(View.VISIBLE);

        }
        createOn(new Timestamp(data.getTextTime().getTime()), view.mTextTime);

        if (data.getTextContent() != null)
            view.mTextContent.setText(data.getTextContent());
        else view.mTextContent.setVisibility(View.GONE);

        // The state string picks the colours and the extra content. A state not listed here only
        // gets the time and main text set.
        if (state.equals("unclaimed")) {
            view.mImgDot.setBackgroundResource(R.drawable.icon_dot_yellow);
            view.mViewLine.setBackgroundResource(R.color.text_color44);
        } else if (state.equals("suspended")) {//异常
            view.mImgDot.setBackgroundResource(R.drawable.icon_dot_red);
            view.mViewLine.setBackgroundResource(R.color.text_color36);
        } else if (state.equals("evlauated")) {//评价
            view.mFlowLayout.setVisibility(View.VISIBLE);
            if (data.getCompletedDesc() != null && !data.getCompletedDesc().equals("")) {
                view.mTextContent2.setVisibility(View.VISIBLE);
                view.mTextContent2.setText(data.getCompletedDesc());
            } else view.mTextContent2.setVisibility(View.GONE);
            view.mTextContent3.setVisibility(View.VISIBLE);
            // A zero amount hides the third line; an amount of 50, for example, shows the prefix
            // followed by 50.
            if (data.getChargeAmount() == 0) {
                view.mTextContent3.setVisibility(View.GONE);
            } else {
                view.mTextContent3.setVisibility(View.VISIBLE);
                view.mTextContent3.setText("收费金额:" + data.getChargeAmount());
            }
            addImageView(view.mFlowLayout, data.getTextImage());
        } else if (state.equals("finish")) {//完成
            view.mImgDot.setBackgroundResource(R.drawable.icon_dot_yellow);
            view.mViewLine.setBackgroundResource(R.color.text_color44);
            view.mLayoutEvaluate.setVisibility(View.VISIBLE);
            view.mTextPrice.setVisibility(View.VISIBLE);
            view.mFlowLayout.setVisibility(View.VISIBLE);
            // The satisfaction value is turned into a string and parsed, so 4 becomes a rating of
            // 4.0.
            view.mRate.setRating(Float.parseFloat("" + data.getSatisfaction()));
            view.mTextPrice.setText("" + data.getChargeAmount() + "元");
            if (data.getEvaluateDesc() != null && !data.getEvaluateDesc().equals("")) {
                // A non-empty evaluation replaces the main text, drawn in the opaque ARGB colour
                // 0xFF5C9EF8.
                view.mTextContent.setText("评语：" + data.getEvaluateDesc());
                view.mTextContent.setTextColor(0xFF5C9EF8);
            }
            addImageView(view.mFlowLayout, data.getTextImage());
        } else if (state.equals("wait")) {//不满意、等待
            view.mFlowLayout.setVisibility(View.VISIBLE);
            if (data.getDissatisfiedDesc() != null && !data.getDissatisfiedDesc().equals("")) {
                view.mTextContent2.setVisibility(View.VISIBLE);
                view.mTextContent2.setText(data.getDissatisfiedDesc());
            } else view.mTextContent2.setVisibility(View.GONE);
            addImageView(view.mFlowLayout, data.getTextImage());
        }


    }

    /**
     * 以前或临时
     */
    private void ancientTemporaryFill(ViewHolder view, ServiceHistTo data, int position, long charge) {
        // In this layout the last row always shows the bottom spacer.
        if (mList.size() - 1 == position) {
            view.mViewBottom.setVisibility(View.VISIBLE);
        }
        // The history type code picks the message; a code not handled here leaves the reset
        // defaults with no time set.
        if (data.getHistType() == 1) {
            //1:Request;2:Start;4:Complete;6:Evaluate;20:Forward;21:Unresolved
            createOn(data.getCreatedOn(), view.mTextTime);
            if (data.getCreateUser() != null) {
                view.mTextContent.setText(data.getCreateUser().getName() + "已提报，正等待物业人员受理。");
            } else view.mTextContent.setText("已提报，正等待物业人员受理。");
            view.mImgDot.setBackgroundResource(R.drawable.icon_dot_yellow);
            view.mViewLine.setBackgroundResource(R.color.text_color44);
        } else if (data.getHistType() == 2) {
            createOn(data.getCreatedOn(), view.mTextTime);
            if (data.getCreateUser() != null) {
                view.mTextContent.setText(data.getCreateUser().getName() + "开始着手进行任务。");
            } else view.mTextContent.setText("开始着手进行任务。");
        } else if (data.getHistType() == 20 || data.getHistType() == 21) {
            // Types 20 and 21 share the reply and image handling. The message names the creator
            // and the assignee when they are present.
            view.mFlowLayout.setVisibility(View.VISIBLE);
            createOn(data.getCreatedOn(), view.mTextTime);
            if (data.getCreateUser() != null) {
                if (data.getHistType() == 20) {
                    if (data.getCreateUser() != null && data.getAssignUser() != null) {
                        view.mTextContent.setText(data.getCreateUser().getName() + "转发任务给" + data.getAssignUser().getName());
                    } else if (data.getCreateUser() == null) {
                        view.mTextContent.setText("转发任务给" + data.getAssignUser().getName());
                    } else if (data.getAssignUser() == null) {
                        view.mTextContent.setText(data.getCreateUser().getName() + "转发任务给");
                    }
                } else if (data.getHistType() == 21) {
                    view.mTextContent.setText(data.getCreateUser().getName() + "反映问题未得到解决。");
                }
            } else {
                if (data.getHistType() == 20 ) {
                    if (data.getAssignUser() != null) {
                        view.mTextContent.setText("转发任务给" + data.getAssignUser().getName());
                    }
                }else if (data.getHistType() == 21) {
                    view.mTextContent.setText("反映问题未得到解决。");
                }
            }
            // The reply text goes on the second line and the reply images into the thumbnail
            // strip.
            view.mTextContent2.setVisibility(View.VISIBLE);
            view.mTextContent2.setText(data.getReplyDesc());
            addImageView(view.mFlowLayout, data.getReplyImages());
        } else if (data.getHistType() == 4) {
            view.mFlowLayout.setVisibility(View.VISIBLE);
            createOn(data.getCreatedOn(), view.mTextTime);
            if (data.getCreateUser() != null) {
                view.mTextContent.setText(data.getCreateUser().getName() + "完成了任务，开始等待业主评价。");
            } else view.mTextContent.setText("完成了任务，开始等待业主评价。");
            view.mTextContent2.setText(data.getReplyDesc());
            view.mTextContent2.setVisibility(View.VISIBLE);
            // The charge comes from WorkOrderDetailsTo.getTemporaryCharge, not from the history
            // entry. A non-zero value such as 30 is shown with its prefix and unit.
            if (charge != 0) {
                view.mTextContent3.setVisibility(View.VISIBLE);
                view.mTextContent3.setText("收费金额: " + charge + "元");
            }
            addImageView(view.mFlowLayout, data.getReplyImages());
        } else if (data.getHistType() == 6) {
            view.mLayoutEvaluate.setVisibility(View.VISIBLE);
            view.mFlowLayout.setVisibility(View.VISIBLE);
            createOn(data.getCreatedOn(), view.mTextTime);
            view.mTextEvaluate.setText("提报人已评价");
            // The rating is read from the JSON extra data. For example, {"evaluationItem1":"4.5"}
            // gives 4.5 stars, while empty extra data leaves the rating bar unchanged.
            String rateJson = data.getExtendData();
            if (!TextUtils.isEmpty(rateJson)) {
                JSONObject jsonObject = JSON.parseObject(rateJson);
                String rate = (String) jsonObject.get("evaluationItem1");
                view.mRate.setRating(Float.parseFloat(rate));
            }
            view.mTextContent.setText(data.getReplyDesc());

            addImageView(view.mFlowLayout, data.getReplyImages());
            view.mImgDot.setBackgroundResource(R.drawable.icon_dot_yellow);
            view.mViewLine.setBackgroundResource(R.color.text_color44);
        }
    }

    /**
     * 日期处理
     */
    private void createOn(Timestamp createdOn, TextView textCreateOn) {
        // A null timestamp clears the text, so a recycled row does not show an older time.
        if (createdOn != null) {
            textCreateOn.setText(DateUtil.getDateString(createdOn, "yyyy-MM-dd HH:mm:ss"));
        } else textCreateOn.setText("");
    }

    /**
     * 以前业
     */
    private void ancientHomeFill(ViewHolder view, PropertyServiceOrderHistoryTo data, int position) {
        // The content is set before the status branches, so every status shows it unless the
        // EVALUATE branch replaces it.
        view.mTextContent.setText(data.getContent());
        if (mList.size() - 1 == position) {
            view.mViewBottom.setVisibility(View.VISIBLE);
        }
        // Null is tested first so that equals is never called on a null status.
        if (data.getStatus() == null) {
            view.mTextEvaluate.setText(data.getContent());
        } else if (data.getStatus().equals("REQUEST")) {
            view.mImgDot.setBackgroundResource(R.drawable.icon_dot_yellow);
            view.mViewLine.setBackgroundResource(R.color.text_color44);
        } else if (data.getStatus().equals("RESPONSE")) {

        } else if (data.getStatus().equals("EVALUATE")) {
            view.mLayoutEvaluate.setVisibility(View.VISIBLE);
            view.mFlowLayout.setVisibility(View.VISIBLE);
            view.mImgDot.setBackgroundResource(R.drawable.icon_dot_yellow);
            view.mViewLine.setBackgroundResource(R.color.text_color44);
            Timestamp mCreateDate = new Timestamp(data.getTime().getTime());
            if (data.getOperatorUser() != null) {
                view.mTextEvaluate.setText(data.getOperatorUser().getName() + "已评价，任务结束。");
            } else view.mTextEvaluate.setText("已评价，任务结束。");
            // The snapshot JSON supplies the score, the comment and the images. The score is
            // concatenated with an empty string so that a numeric or a string value both parse: 5
            // becomes "5" and then a rating of 5.0. The images value uses the same semicolon
            // format that addImageView expects.
            String rateJson = data.getSnapshot();
            if (!TextUtils.isEmpty(rateJson)) {
                JSONObject jsonObject = JSON.parseObject(rateJson);
                String rate = "" + jsonObject.get("score");
                view.mRate.setRating(Float.parseFloat(rate));
                if (jsonObject.get("comment") != null)
                    view.mTextContent.setText("" + jsonObject.get("comment"));
                if (jsonObject.get("images") != null && ("" + jsonObject.get("images")).length() > 0)
                    addImageView(view.mFlowLayout, "" + jsonObject.get("images"));
            } else {
                // Without a snapshot there is no score to show, so the rating bar is hidden.
                view.mRate.setVisibility(View.GONE);
            }
        }

        // The time is formatted after the status branches, so it is set for every status,
        // including null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        view.mTextTime.setText(simpleDateFormat.format(data.getTime()));

    }

    /**
     * 添加图片
     */
    private void addImageView(LinearLayout mFlowLayout, String replyImages) {
        // The strip is cleared first, so repeated calls for one row never stack thumbnails.
        mFlowLayout.removeAllViews();
        if (!TextUtils.isEmpty(replyImages)) {
            int index = -1;
            // The paths are semicolon-separated. For example, "a.jpg;b.jpg" produces two
            // thumbnails with indexes 0 and 1.
            String[] path = replyImages.split(";");
            // The usable width is the screen width minus 84 dp, and each thumbnail is a square a
            // quarter of that wide. For example, a 1080 px screen where 84 dp is 252 px gives a
            // width of 828 and squares of 207 px.
            int width = AndTools.getScreenWidthPixels(mContext) - AndTools.dp2px(mContext, 84);
            for (String item : path) {
                index++;
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                // The first thumbnail has no left margin; each later one has a 4 dp gap.
                if (index == 0) {
                    imgParams.leftMargin = AndTools.dp2px(mContext, 0);
                } else imgParams.leftMargin = AndTools.dp2px(mContext, 4);
                ShapedImageView imageView = new ShapedImageView(mContext);
                imageView.setmShapeMode(ShapedImageView.SHAPE_MODE_ROUND_RECT);
                imageView.setmRadius(AndTools.dp2px(mContext, 4));

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageLoader.displayImage(MainApplication.getImagePath(item), new ImageViewAware(imageView, false), MainApplication.mPictureDefault);
                mFlowLayout.addView(imageView, imgParams);
                // The index and the full string are stored as view tags and read back at click
                // time. The changing loop variable index cannot be captured by the anonymous
                // listener.
                imageView.setTag(R.id.tag_first, index);
                imageView.setTag(R.id.tag_second, replyImages);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIPreviewImage != null)
                            mIPreviewImage.previewImageView((Integer) v.getTag(R.id.tag_first), (String) v.getTag(R.id.tag_second));
                    }
                });
            }
        }
    }

    /**
     * Its fields are package-private so that the injector class in the same package can assign
     * them. They are filled in the constructor by ButterKnife.inject.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img_dot)
        ImageView mImgDot;
        @InjectView(R.id.view_line)
        View mViewLine;
        @InjectView(R.id.text_time)
        TextView mTextTime;
        @InjectView(R.id.layout_evaluate)
        LinearLayout mLayoutEvaluate;
        @InjectView(R.id.text_evaluate)
        TextView mTextEvaluate;
        @InjectView(R.id.rb_rate)
        RatingBar mRate;
        @InjectView(R.id.text_price)
        TextView mTextPrice;

        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.text_content2)
        TextView mTextContent2;
        @InjectView(R.id.text_content3)
        TextView mTextContent3;

        @InjectView(R.id.flowLayout)
        LinearLayout mFlowLayout;
        @InjectView(R.id.view_bottom)
        View mViewBottom;


        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * position is the tapped thumbnail's index and replyImages the whole semicolon-separated
     * string, so the receiver can split it and start at that image.
     */
    public interface IPreviewImage {
        void previewImageView(int position, String replyImages);
    }
}
