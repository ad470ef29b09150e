/*
 * Turns a list of PostLogTo entries into RecyclerView rows showing author name, avatar, log time,
 * text and a strip of thumbnails built from a semicolon-separated image string. The entries come
 * from the base class's mList, and the base class also supplies mContext and mImageLoader. Clicks
 * leave through IPostEdit: the edit button hands over its row's entry, and a thumbnail hands over
 * the entry's whole image string. Only position 0 shows the item view, and its edit button appears
 * only when that entry's author is the current user.
 */
package com.mivilia.home.post.adapter;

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

import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.post.PostLogTo;
import com.mivilia.library.utils.DateUtil;

public class HistLogAdapter extends BaseRecycleViewAdapter<PostLogTo, HistLogAdapter.HistLogViewHolder> {


    private LayoutInflater mInflater;

    /**
     * Supplies the current user's sid, which is compared with each entry's author sid to decide
     * whether the edit button is shown.
     */
    private GroupUserInfoHelper mUSerHelper;

    /**
     * Receives edit and preview clicks. While it is null, both kinds of click do nothing.
     */
    private IPostEdit iPostEdit;

    public void setiPostEdit(IPostEdit iPostEdit) {
        this.iPostEdit = iPostEdit;
    }

    /**
     * Returns a square thumbnail size of a quarter of (screen width minus 240) px. For example, a
     * 1080 px screen gives (1080 - 240) / 4 = 210 px, with a 10 px left margin. A new object is
     * built for each call so that each image gets its own params.
     */
    public LinearLayout.LayoutParams getLayoutParams() {
        int w = AndTools.getScreenWidthPixels(mContext) - 240;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w / 4, w / 4);
        params.leftMargin = 10;
        return params;
    }

    public HistLogAdapter(Context context) {
        super(context);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mUSerHelper = GroupUserInfoHelper.getInstance(mContext.getApplicationContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the RecyclerView.
        View view = mInflater.inflate(R.layout.item_hist_post_log, null);

        return new HistLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistLogViewHolder holder = (HistLogViewHolder) viewHolder;
        PostLogTo logTo = mList.get(i);
        // Only the first row shows the item view; every later row hides it.
        if (i == 0)
            holder.item.setVisibility(View.VISIBLE);
        else
            holder.item.setVisibility(View.GONE);

        if (logTo != null && logTo.getUser() != null) {
            // The edit button is shown only on row 0, and only when that entry's author sid equals
            // the current user's sid.
            if (i == 0 && TextUtils.equals(logTo.getUser().getSid(), mUSerHelper.getSid())) {
                holder.btnEdit.setVisibility(View.VISIBLE);
            } else
                holder.btnEdit.setVisibility(View.GONE);
        }

        if (logTo != null) {
            if (logTo.getUser() != null) {
                holder.mTextName.setText(logTo.getUser().getName());
                mImageLoader.displayImage(MainApplication.getImagePath(logTo.getUser().getIcon()), holder.headImageView, MainApplication.mHeadImage2);
            } else {
                // With no user, an empty path is still passed to the loader with the same
                // head-image options, and the name is blanked.
                mImageLoader.displayImage("", holder.headImageView, MainApplication.mHeadImage2);
                holder.mTextName.setText("");
            }

            if (logTo.getLogTime() != null) {
                String date = DateUtil.getDateTimeFormat("yyyy-MM-dd HH:mm", logTo.getLogTime());
                holder.mTextDate.setText(date);
            } else {
                holder.mTextDate.setText("");
            }
            if (!TextUtils.isEmpty(logTo.getLogContent())) {
                holder.mLogContent.setText(logTo.getLogContent());
            } else {
                holder.mLogContent.setText("");
            }

            // Holders are recycled, so old thumbnails are removed first; without this, images from
            // earlier rows would pile up in the strip.
            holder.mViewGroup.removeAllViews();
            if (!TextUtils.isEmpty(logTo.getLogImages())) {
                holder.mViewGroup.setVisibility(View.VISIBLE);
                String str = logTo.getLogImages();
                // For example, "a.jpg;b.jpg" yields two thumbnails. split drops trailing empty
                // segments, but an empty segment in the middle still produces an image view.
                String[] path = str.split(";");
                for (String imagePath : path) {
                    ImageView img = new ImageView(mContext);
                    img.setLayoutParams(getLayoutParams());
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Each thumbnail's tag is the entry's full image string, not its own path, so
                    // previewImage receives every path of the entry.
                    img.setTag(logTo.getLogImages());
                    mImageLoader.displayImage(MainApplication.getImagePath(imagePath), img);

                    holder.mViewGroup.addView(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (iPostEdit != null)
                                iPostEdit.previewImage((String) view.getTag());
                        }
                    });
                }
            } else {

                holder.mViewGroup.setVisibility(View.GONE);
            }


        }
        // The entry is read back from the tag at click time, so the listener always acts on the
        // entry bound last. The tag is set even when logTo is null.
        holder.btnEdit.setTag(logTo);
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostLogTo logTo = (PostLogTo) view.getTag();

                if (iPostEdit != null)
                    iPostEdit.postEdit(logTo);

            }
        });
    }

    /**
     * The fields are package-visible so that ButterKnife.inject, called in the constructor, can
     * fill them from the row view.
     */
    public class HistLogViewHolder extends RecyclerView.ViewHolder {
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
        @InjectView(R.id.item)
        LinearLayout item;

        public HistLogViewHolder(View view) {
            super(view);

            ButterKnife.inject(this, view);
        }

    }

    /**
     * Callbacks for row actions: postEdit gets the clicked entry, and previewImage gets its
     * semicolon-separated image string.
     */
    public interface IPostEdit {
        void postEdit(PostLogTo l);

        void previewImage(String path);
    }
}
