/*
 * Shows a list of property service order history entries in a RecyclerView with two kinds of row.
 * getItemViewType returns 4 for entries whose status name is EVALUATE and 0 for all others,
 * including a null status. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder repeats the same status test to cast the holder and call the binder for that
 * type. Both binders share the divider, timestamp and avatar steps. The evaluation binder also
 * reads a JSON snapshot and builds tappable thumbnails that report their index and image list to
 * the IPreviewImage callback.
 */
package com.mivilia.home.task.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter3;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.property.PropertyServiceOrderHistoryTo;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.sql.Timestamp;

public class HistServiceAdapter
  extends BaseRecycleViewAdapter3<PropertyServiceOrderHistoryTo, HistServiceAdapter.HistRecordViewHolder0, HistServiceAdapter.HistRecordViewHolder4>
{
  /**
   * Optional thumbnail-tap callback. It is read at click time, so it may be set after rows are
   * bound, and while it is null taps do nothing.
   */
  private IPreviewImage mIPreviewImage;
  public interface IPreviewImage
  {
    void previewImageView(int position, String images);
  }

  public IPreviewImage getIPreviewImage() {
    return this.mIPreviewImage;
  }
  public void setIPreviewImage(IPreviewImage mIPreviewImage) {
    this.mIPreviewImage = mIPreviewImage;
  }

  public HistServiceAdapter(Context context) {
    super(context);
  }

  /**
   * The parent's result is discarded, and only 0 or 4 is returned, the two cases
   * onCreateViewHolder handles.
   */
  public int getItemViewType(int position)
  {
    super.getItemViewType(position);
    PropertyServiceOrderHistoryTo mData = this.mList.get(position);
    if ((mData.getStatus() != null) && (mData.getStatus().name().equals("EVALUATE"))) {
      return 4;
    }
    return 0;
  }

  /**
   * Rows are inflated with a null parent, so layout attributes on each item layout's root are not
   * applied from the RecyclerView. A viewType other than 0 or 4 yields a null holder.
   */
  @SuppressLint({"InflateParams"})
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = null;RecyclerView.ViewHolder viewHolder = null;
    switch (viewType) {
    case 0: 
      view = this.mInflater.inflate(R.layout.list_hist_item_00, null);
      viewHolder = new HistRecordViewHolder0(view);
      break;
    case 4: 
      view = this.mInflater.inflate(R.layout.list_hist_item_04, null);
      viewHolder = new HistRecordViewHolder4(view);
    }


    return viewHolder;
  }

  /**
   * The status test must stay identical to getItemViewType, because the holder passed in was
   * created for that type and a mismatch would make the cast throw ClassCastException.
   */
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    PropertyServiceOrderHistoryTo mData = this.mList.get(position);
    HistRecordViewHolder0 holder0 = null;
    HistRecordViewHolder4 holder4 = null;
    if (mData.getStatus() != null) {
      if (mData.getStatus().name().equals("EVALUATE")) {
        holder4 = (HistRecordViewHolder4)holder;
        histOnBindViewHolderFourth(mData, holder4, position);
      } else {
        holder0 = (HistRecordViewHolder0)holder;
        histOnBindViewHolderZero(mData, holder0, position);
      }
    } else {
      holder0 = (HistRecordViewHolder0)holder;
      histOnBindViewHolderZero(mData, holder0, position);
    }
  }

  /**
   * INVISIBLE keeps the divider's space on the first row. The else branch is needed because a
   * recycled holder may still be hidden from position 0.
   */
  private void hideLineOnFirstRow(int position, View mViewLine) {
    if (position == 0) {
      mViewLine.setVisibility(View.INVISIBLE);
    } else {
      mViewLine.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A null timestamp clears the text so a recycled row does not keep a previous value.
   */
  private void createOn(Timestamp createOn, TextView mTextCreateOn) {
    if (createOn != null) {
      mTextCreateOn.setText(DateUtil.getDateString(createOn, "yyyy-MM-dd HH:mm:ss"));
    } else {
      mTextCreateOn.setText("");
    }
  }

  @SuppressLint({"SetTextI18n"})
  private void histOnBindViewHolderZero(PropertyServiceOrderHistoryTo mData, HistRecordViewHolder0 holder0, int position)
  {
    hideLineOnFirstRow(position, holder0.mViewLine);
    // getTime() is dereferenced directly, so each entry needs a non-null time. The Timestamp built
    // here is never null, so the empty branch of createOn is not reached from this path.
    Timestamp createOn = new Timestamp(mData.getTime().getTime());
    createOn(createOn, holder0.mTextCreateOn);

    if (mData.getOperatorUser() != null) {
      this.mImageLoader.displayImage(MainApplication.getImagePath(mData.getOperatorUser().getIcon()), new ImageViewAware(holder0.mShapedImageView, false), MainApplication.mHeadImage);
    } else {
      this.mImageLoader.displayImage(MainApplication.getImagePath(""), new ImageViewAware(holder0.mShapedImageView, false), MainApplication.mHeadImage);
    }

    // Highlight the bracketed part of the content, brackets included
    int start = mData.getContent().indexOf("[");
    // Only the first '[' and the first ']' count. For "Order [Done] now", start is 6 and end is
    // 11, so the span runs from 6 to 12 (end exclusive) and covers "[Done]". No '[', or a ']'
    // before it, leaves plain text, and a missing ']' gives end -1, which is below start.
    // getContent() must not be null.
    int end = mData.getContent().indexOf("]");
    SpannableString spannableString = null;
    if ((start == -1) || (end < start)) {
      spannableString = new SpannableString(mData.getContent());
    } else {
      spannableString = new SpannableString(mData.getContent());
      spannableString.setSpan(new ForegroundColorSpan(-10707208), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    holder0.mTextContent.setText(spannableString);
  }

  /**
   * Shows the operator's name before a fixed completion message, then the rating, comment and
   * photos parsed from the snapshot.
   */
  @SuppressLint({"SetTextI18n"})
  private void histOnBindViewHolderFourth(PropertyServiceOrderHistoryTo mData, HistRecordViewHolder4 holder4, int position)
  {
    hideLineOnFirstRow(position, holder4.mViewLine);
    Timestamp createOn = new Timestamp(mData.getTime().getTime());
    createOn(createOn, holder4.mTextCreateOn);
    if (mData.getOperatorUser() != null) {
      this.mImageLoader.displayImage(MainApplication.getImagePath(mData.getOperatorUser().getIcon()), new ImageViewAware(holder4.mShapedImageView, false), MainApplication.mHeadImage);
      holder4.mTextContent.setText(mData.getOperatorUser().getName() + "已评价，任务结束。");
    } else {
      this.mImageLoader.displayImage("", new ImageViewAware(holder4.mShapedImageView, false), MainApplication.mHeadImage);
      holder4.mTextContent.setText("已评价，任务结束。");
    }

    String rateJson = mData.getSnapshot();
    // An empty or null snapshot hides the rating bar and clears the comment and photos. This is
    // needed because a recycled holder may still show another row's evaluation.
    if (!TextUtils.isEmpty(rateJson)) {
      holder4.mRatingBar.setVisibility(View.VISIBLE);
      // The snapshot is read as a JSON object with score, comment and images keys, and a missing
      // key reads as null.
      JSONObject jsonObject = JSON.parseObject(rateJson);
      String score = jsonObject.getString("score");
      // A missing or empty score gives zero stars; "4.5" gives 4.5, while non-numeric text makes
      // Float.parseFloat throw NumberFormatException.
      holder4.mRatingBar.setRating(TextUtils.isEmpty(score) ? 0.0F : Float.parseFloat(score));
      String comment = jsonObject.getString("comment");
      holder4.mTextResponseDesc.setText(comment == null ? "" : comment);
      String images = jsonObject.getString("images");
      addImageView(holder4.mFlowLayout, images);
    } else {
      holder4.mRatingBar.setVisibility(View.GONE);
      holder4.mTextResponseDesc.setText("");
      holder4.mFlowLayout.removeAllViews();
    }
  }

  /**
   * The fields are package-visible so the ViewInjector class can assign them directly.
   */
  class HistRecordViewHolder0 extends RecyclerView.ViewHolder {
    @InjectView(R.id.view_line_v)
    View mViewLine;
    @InjectView(R.id.shape_image)
    ShapedImageView mShapedImageView;
    @InjectView(R.id.text_create_on)
    TextView mTextCreateOn;
    @InjectView(R.id.text_content)
    TextView mTextContent;

    HistRecordViewHolder0(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }

  class HistRecordViewHolder4 extends RecyclerView.ViewHolder {
    @InjectView(R.id.view_line_v)
    View mViewLine;
    @InjectView(R.id.shape_image)
    ShapedImageView mShapedImageView;
    @InjectView(R.id.text_create_on)
    TextView mTextCreateOn;
    @InjectView(R.id.text_content)
    TextView mTextContent;
    @InjectView(R.id.rb_rate)
    RatingBar mRatingBar;
    @InjectView(R.id.text_response_desc)
    TextView mTextResponseDesc;
    @InjectView(R.id.flowLayout)
    LinearLayout mFlowLayout;

    HistRecordViewHolder4(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }
  }

  /**
   * Clears the container first, so rebinding a recycled row never stacks thumbnails; an empty or
   * null string leaves it empty.
   */
  private void addImageView(LinearLayout linearLayout, String feedBackImages) {
    linearLayout.removeAllViews();
    if (!TextUtils.isEmpty(feedBackImages)) {
      // "a.jpg;b.jpg" gives two thumbnails. String.split drops trailing empty entries, so "a.jpg;"
      // gives one.
      String[] listArrary = feedBackImages.split(";");
      // Each thumbnail is a square a quarter of the screen width less 84dp. On a 1080px screen at
      // density 3, 84dp is 252px, which leaves 828px, so each side is 207px.
      int layoutWidth = AndTools.getScreenWidthPixels(this.mContext) - AndTools.dp2px(this.mContext, 84.0F);
      int index = -1;
      for (String path : listArrary)
      {
        index++;
        LinearLayout.LayoutParams mPar = new LinearLayout.LayoutParams(layoutWidth / 4, layoutWidth / 4);
        // Only the first thumbnail has no left margin, and later ones are set 4dp apart.
        if (index == 0) {
          mPar.leftMargin = AndTools.dp2px(this.mContext, 0.0F);
        } else {
          mPar.leftMargin = AndTools.dp2px(this.mContext, 4.0F);
        }
        ShapedImageView mImageView = new ShapedImageView(this.mContext);
        mImageView.setmShapeMode(ShapedImageView.SHAPE_MODE_ROUND_RECT);
        mImageView.setmRadius(AndTools.dp2px(this.mContext, 4.0F));
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.mImageLoader.displayImage(MainApplication.getImagePath(path), new ImageViewAware(mImageView, false), MainApplication.mPictureDefault);
        linearLayout.addView(mImageView, mPar);
        // The index and full list are stored as tags and read back from the clicked view, so each
        // thumbnail reports its own position rather than a loop value.
        mImageView.setTag(R.id.tag_first, index);
        mImageView.setTag(R.id.tag_second, feedBackImages);
        mImageView.setOnClickListener(new android.view.View.OnClickListener()
        {
          public void onClick(View v) {
            if (HistServiceAdapter.this.mIPreviewImage != null) {
              HistServiceAdapter.this.mIPreviewImage.previewImageView((Integer) v.getTag(R.id.tag_first), (String)v.getTag(R.id.tag_second));
            }
          }
        });
      }
    }
  }
}
