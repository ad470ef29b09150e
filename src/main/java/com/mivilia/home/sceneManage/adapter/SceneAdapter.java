/*
 * Shows one of four record kinds in a list, chosen once by the type string given to the
 * constructor. Types "0", "1" and "2" use list_scene_item rows for daily work logs, illegal-build
 * logs and event logs. Type "3" uses list_patrol_content_item rows for patrol records, each with a
 * strip of image thumbnails. onCreateViewHolder and onBindViewHolder both branch on mType, so the
 * items in the inherited mList must match that type or the casts fail. Log rows report clicks to
 * the OnItemDoubleClickListener, and thumbnail taps go to IPreviewImage with the tapped index and
 * the full image string. Type names for kinds "0" and "2" come from the static
 * SceneManageActivity.mLogTypeList.
 */
package com.mivilia.home.sceneManage.adapter;

import android.annotation.SuppressLint;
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
import com.mivilia.home.commonInterface.OnItemDoubleClickListener;
import com.mivilia.home.sceneManage.SceneManageActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.event.EventLogTo;
import com.mivilia.ihome.module.housekeeperPatrol.HousekeeperPatrolTo;
import com.mivilia.ihome.module.illegal.IllegalBuildLogTo;
import com.mivilia.ihome.module.work.DailyWorkLogTo;
import com.mivilia.library.utils.DateUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class SceneAdapter extends BaseRecycleViewAdapter<Object, SceneAdapter.SceneLogViewHolder> {
    /**
     * Receives thumbnail taps from addImageView; while it is null, taps do nothing.
     */
    private IPreviewImage mIPreviewImage;

    public interface IPreviewImage {
        /**
         * position is the tapped thumbnail's index in replyImages split on semicolons, and
         * replyImages is the whole unsplit string.
         */
        void previewImageView(int position, String replyImages);
    }

    public IPreviewImage getIPreviewImage() {
        return mIPreviewImage;
    }

    public void setIPreviewImage(IPreviewImage iPreviewImage) {
        this.mIPreviewImage = iPreviewImage;
    }

    /**
     * Selects the layout, holder class and binding for every row; it is set only in the
     * constructor.
     */
    private String mType = "";
    /**
     * Only log rows ("0" to "2") attach a click handler that calls it; patrol rows never do.
     */
    private OnItemDoubleClickListener<Object> mOnItemClickListener; // 自定义的点击事件监听
    private LayoutInflater mInflater = null;

    public SceneAdapter(Context context, String type) {
        super(context);
        this.mContext = context;
        this.mType = type;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemDoubleClickListener<Object> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemDoubleClickListener(OnItemDoubleClickListener<Object> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // The type is fixed per adapter, so viewType is not consulted and every row gets the same
        // holder class.
        if (mType.equals("3")) {
            view = mInflater.inflate(R.layout.list_patrol_content_item, null);
            holder = new PatrolRecordViewHolder(view);
        } else if (mType.equals("0") || mType.equals("1") ||mType.equals("2")) {
            view = mInflater.inflate(R.layout.list_scene_item, null);
            holder = new SceneLogViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must branch the same way as onCreateViewHolder, since each helper casts holder to the
        // class created there.
        if (mType.equals("3")){
            //巡查记录
            PatrolViewHolderFourth(holder,position);
        }else if (mType.equals("0")||mType.equals("1")||mType.equals("2")){
            //日志信息
            SceneViewHolderFourth(holder, position);
        }
    }

    @SuppressLint("SetTextI18n")
    private void SceneViewHolderFourth(RecyclerView.ViewHolder holder, final int position) {
        // Each case casts the item to the record class for mType and fills the date, name and
        // content lines. Cases "0" and "2" show the type and the submitter; case "1" shows the
        // submitter and the room number.
        final SceneLogViewHolder viewHolder = (SceneLogViewHolder) holder;
        switch (mType) {
            case "0":
                //日志
                DailyWorkLogTo logToDaily = (DailyWorkLogTo) mList.get(position);
                // Drops the last five characters of createdOn's string form. For example, a
                // 21-character string keeps its first 16.
                viewHolder.mTextDate.setText(logToDaily.getCreatedOn().toString().substring(0, logToDaily.getCreatedOn().toString().length() - 5));
                // Scans the whole type list and sets the text on every sign match, so the last
                // matching entry's name is the one shown.
                for (int i = 0; i < SceneManageActivity.mLogTypeList.size(); i++) {
                    if (SceneManageActivity.mLogTypeList.get(i).getSign() == logToDaily.getLogType()) {
                        viewHolder.mTextName.setText("日志类型: " + SceneManageActivity.mLogTypeList.get(i).getName());
                    }
                }
                // A null creator and a null complex name both fall back to the bare label.
                if (logToDaily.getCreatedby() != null && logToDaily.getCreatedby().getComplexName() != null) {
                    viewHolder.mTextContent.setText("提交人: " + logToDaily.getCreatedby().getComplexName());
                } else {
                    viewHolder.mTextContent.setText("提交人: ");
                }
                break;
            case "1":
                // 违建信息
                IllegalBuildLogTo logToIllegal = (IllegalBuildLogTo) mList.get(position);
                viewHolder.mTextDate.setText(logToIllegal.getCreatedOn().toString().substring(0, logToIllegal.getCreatedOn().toString().length() - 5));
                if (logToIllegal.getCreatedby() != null && logToIllegal.getCreatedby().getComplexName() != null) {
                    viewHolder.mTextName.setText("提交人: " + logToIllegal.getCreatedby().getComplexName());
                } else {
                    viewHolder.mTextName.setText("提交人: ");
                }
                viewHolder.mTextContent.setText("登记房号: " + logToIllegal.getRoomNo());
                break;
            case "2":
                //事件
                EventLogTo logToEvent = (EventLogTo) mList.get(position);
                viewHolder.mTextDate.setText(logToEvent.getCreatedOn().toString().substring(0, logToEvent.getCreatedOn().toString().length() - 5));
                for (int i = 0; i < SceneManageActivity.mLogTypeList.size(); i++) {
                    if (SceneManageActivity.mLogTypeList.get(i).getSign() == logToEvent.getEventType()) {
                        viewHolder.mTextName.setText("事件类型: " + SceneManageActivity.mLogTypeList.get(i).getName());
                    }
                }
                if (logToEvent.getCreatedby() != null && logToEvent.getCreatedby().getComplexName() != null) {
                    viewHolder.mTextContent.setText("提交人: " + logToEvent.getCreatedby().getComplexName());
                } else {
                    viewHolder.mTextContent.setText("提交人: ");
                }
                break;
        }

        //设置线条的显示和隐藏
        if (mList.size() - 1 == position) {
            // The separator shows on every row but the last. Both branches are needed because
            // holders are reused.
            viewHolder.mLine.setVisibility(View.GONE);
        } else {
            viewHolder.mLine.setVisibility(View.VISIBLE);
        }

        viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Hands over the item at the position captured when the row was bound.
                    mOnItemClickListener.onItemDoubleClick(mList.get(position));
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void PatrolViewHolderFourth(RecyclerView.ViewHolder holder, final int position) {
        // Patrol rows attach no row click handler; only their thumbnails react to taps.
        final PatrolRecordViewHolder viewHolder = (PatrolRecordViewHolder) holder;
        final HousekeeperPatrolTo data = (HousekeeperPatrolTo) mList.get(position);
        viewHolder.mTextDate.setText(DateUtil.getDateString(data.getAddTime(),"yyyy-MM-dd HH:mm"));

        // Only null is checked here; an empty name prints the same bare label anyway.
        if (data.getAreaName() != null) {
            viewHolder.mText1.setText("作业点: " + data.getAreaName());
        } else {
            viewHolder.mText1.setText("作业点: ");
        }

        if (data.getOwnerName() != null) {
            viewHolder.mText2.setText("作业人: " + data.getOwnerName());
        } else {
            viewHolder.mText2.setText("作业人: ");
        }

        // The description line shows only when it is non-null, non-empty and not a lone newline; a
        // description of just a newline hides it.
        if (data.getPatrolDesc() != null&&!data.getPatrolDesc().equals("")) {
            if (!data.getPatrolDesc().equals("\n")){
                viewHolder.mText3.setText(data.getPatrolDesc());
                viewHolder.mText3.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mText3.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mText3.setVisibility(View.GONE);
        }

        // A non-empty type name sets the text and shows the line. Otherwise only the label text is
        // set and visibility stays as it was.
        if (data.getPatrolTypeName() != null&&!data.getPatrolTypeName().equals("")) {
            viewHolder.mText4.setText("巡查类型: " + data.getPatrolTypeName());
            viewHolder.mText4.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mText4.setText("巡查类型: ");
        }
        // The patrol image field holds semicolon-separated image paths, which addImageView turns
        // into thumbnails.
        String rateJson = data.getPatrolImage();
        addImageView(viewHolder.mFlowLayout,rateJson,viewHolder);

        //设置线条的显示和隐藏
        if (mList.size() - 1 == position) {
            viewHolder.mLine.setVisibility(View.GONE);
        } else {
            viewHolder.mLine.setVisibility(View.VISIBLE);
        }
    }

    private void addImageView(LinearLayout flowLayout, String ReplyImages, PatrolRecordViewHolder viewHolder) {
        // Clears the thumbnails left from the row this reused holder showed before.
        flowLayout.removeAllViews();
        // TextUtils.isEmpty covers both null and empty, leaving the strip empty in either case.
        if (!TextUtils.isEmpty(ReplyImages)) {
            // split drops trailing empty parts, so "a;b;" gives two paths while ";" gives none.
            String[] path = ReplyImages.split(";");

            // The available width is the screen width minus AndTools.dp2px(mContext, 84), and each
            // thumbnail is a square one quarter of that. If those values are 1080 and 252, the
            // width is 828 and each thumbnail is 207 by 207 pixels.
            int width = (AndTools.getScreenWidthPixels(mContext) - AndTools.dp2px(mContext ,84)) ;
            int index = -1;
            // Shows the strip only when split produced at least one path.
            if (path != null && path.length > 0) {
                viewHolder.mFlowLayout.setVisibility(View.VISIBLE);
            }
            for (String item : path) {
                ++index;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, width / 4);
                // The first thumbnail sits flush left, and later ones get a dp2px(4) gap.
                if (index == 0) {
                    params.leftMargin = AndTools.dp2px(mContext ,0);
                } else {
                    params.leftMargin = AndTools.dp2px(mContext ,4);
                }
                ShapedImageView imageView = new ShapedImageView(mContext);
                imageView.setmShapeMode(ShapedImageView.SHAPE_MODE_ROUND_RECT);
                imageView.setmRadius(AndTools.dp2px(mContext ,4));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Loads each path's image through the inherited mImageLoader, using
                // MainApplication.mPictureDefault as the display options.
                mImageLoader.displayImage(MainApplication.getImagePath(item), new ImageViewAware(imageView, false), MainApplication.mPictureDefault);

                flowLayout.addView(imageView, params);
                // The index and full string are stored as view tags, so the shared click code
                // reads them from the tapped view. For "a;b;c", the second thumbnail reports 1 and
                // "a;b;c".
                imageView.setTag(R.id.tag_first, index);
                imageView.setTag(R.id.tag_second ,ReplyImages);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mIPreviewImage != null) {
                            mIPreviewImage.previewImageView((Integer) view.getTag(R.id.tag_first),(String) view.getTag(R.id.tag_second));
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder for log rows; its constructor fills the fields from list_scene_item through
     * ButterKnife.
     */
    class SceneLogViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.text_name)
        TextView mTextName;
        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.line)
        View mLine;
        @InjectView(R.id.layout)
        LinearLayout mLayout;

        SceneLogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for patrol rows built from list_patrol_content_item; its constructor binds all eight
     * fields through ButterKnife.
     */
    class PatrolRecordViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.text_1)
        TextView mText1;
        @InjectView(R.id.text_2)
        TextView mText2;
        @InjectView(R.id.text_3)
        TextView mText3;
        @InjectView(R.id.text_4)
        TextView mText4;
        @InjectView(R.id.flowLayout)
        LinearLayout mFlowLayout;
        @InjectView(R.id.line)
        View mLine;
        @InjectView(R.id.layout)
        LinearLayout mLayout;

        PatrolRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
