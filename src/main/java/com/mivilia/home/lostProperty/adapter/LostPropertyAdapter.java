/*
 * Shows a list of lost-property records, turning each LostPropertyTo into a card with a picture,
 * category icon, label, apartment name, description and a badge shown only for found items.
 * Binding alternates each card's side margins by position and sizes the picture from the screen
 * width. For items still marked lost, the picture is produced through FastBlurUtil on a new thread
 * and posted back to the UI thread. There, the card's tag decides whether the bitmap still belongs
 * to the holder. Other items load through the inherited image loader. The same tag carries the
 * item to the click listener.
 */
package com.mivilia.home.lostProperty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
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
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.FastBlurUtil;
import com.mivilia.home.utils.ShapedImageView;
import com.mivilia.ihome.module.lost.LostPropertyStatus;
import com.mivilia.ihome.module.lost.LostPropertyTo;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class LostPropertyAdapter extends BaseRecycleViewAdapter<LostPropertyTo, LostPropertyAdapter.LostPropertyViewHolder> {

    /**
     * Created once from the context in the constructor and reused for every row.
     */
    private LayoutInflater mInflater = null;

    /**
     * Null until set; clicks are then ignored rather than failing.
     */
    private OnItemClickListener<LostPropertyTo> mOnItemClickListener = null;

    public LostPropertyAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<LostPropertyTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<LostPropertyTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row's root layout params come from the inflater, not
        // from the RecyclerView.
        View view = mInflater.inflate(R.layout.list_lost_property_item, null);
        return new LostPropertyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast requires every holder to come from onCreateViewHolder above.
        final LostPropertyViewHolder viewHolder = (LostPropertyViewHolder) holder;
        final LostPropertyTo propertyTo = mList.get(position);

        // Requires the card's parent in the row layout to be a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams cardViewLayoutParams = (LinearLayout.LayoutParams) viewHolder.mCardView.getLayoutParams();

        // Even positions get a 12dp left and 6dp right margin, odd positions the reverse. Position
        // 0 ends up with 12/6 and position 1 with 6/12, so neighbouring cards mirror each other.
        if (position % 2 == 0) {
            cardViewLayoutParams.leftMargin = AndTools.dp2px(mContext, 12);
            cardViewLayoutParams.rightMargin = AndTools.dp2px(mContext, 6);
        } else {
            cardViewLayoutParams.leftMargin = AndTools.dp2px(mContext, 6);
            cardViewLayoutParams.rightMargin = AndTools.dp2px(mContext, 12);
        }

        viewHolder.mCardView.setLayoutParams(cardViewLayoutParams);
        // Clears the bitmap left by an earlier binding of this recycled holder so it does not show
        // while the new picture loads.
        viewHolder.mImagePropertyIcon.setImageBitmap(null);
        // Resizes the picture on every bind because the holder's view may have been sized by a
        // previous bind.
        viewHolder.mImagePropertyIcon.setLayoutParams(getLayoutParams(viewHolder.mImagePropertyIcon));

        if (!TextUtils.isEmpty(propertyTo.getImages())) {
            // Only the first path is shown; for "a.jpg;b.jpg" the card displays a.jpg.
            final String[] path = propertyTo.getImages().split(";");
            // Statuses are compared by enum name, so getStatus() must not be null.
            if (TextUtils.equals(propertyTo.getStatus().name(), LostPropertyStatus.LOST.name())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Runs off the UI thread because it fetches and decodes the image; 10 is
                        // passed through to FastBlurUtil unchanged.
                        Bitmap bitmap = FastBlurUtil.geturlbitmap(MainApplication.getImagePath(path[0]), 10);

                        final Bitmap blurBitmap = bitmap;

                        MainApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The holder may have been rebound to another item while the
                                // thread ran. The reference check drops the result unless the card
                                // still carries this exact item.
                                if (viewHolder.mCardView.getTag() != propertyTo) {
                                    return;
                                }
                                viewHolder.mImagePropertyIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // A failed load leaves a null bitmap, so the default picture is
                                // shown instead.
                                if (blurBitmap != null) {
                                    viewHolder.mImagePropertyIcon.setImageBitmap(blurBitmap);
                                } else {
                                    viewHolder.mImagePropertyIcon.setImageResource(R.drawable.default_pic);
                                }

                            }
                        });

                    }
                }).start();
            } else {
                // Items that are not lost skip blurring and go through the shared loader, with
                // MainApplication.mPictureDefault2 as the display options.
                mImageLoader.displayImage(MainApplication.getImagePath(path[0]), new ImageViewAware(viewHolder.mImagePropertyIcon, false), MainApplication.mPictureDefault2);
            }
        } else {

            // Without an image, a lost item still gets a blurred picture built from the default
            // drawable.
            if (TextUtils.equals(propertyTo.getStatus().name(), LostPropertyStatus.LOST.name())) {

                //图片模糊处理
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Decodes the default drawable on every bind of such an item, so several
                        // lost items without images each decode and blur their own copy.
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_pic);
                        final Bitmap blurBitmap = FastBlurUtil.toBlur(bitmap, 10);

                        MainApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder.mCardView.getTag() != propertyTo) {
                                    return;
                                }
                                viewHolder.mImagePropertyIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolder.mImagePropertyIcon.setImageBitmap(blurBitmap);

                            }
                        });

                    }
                }).start();

            } else {
                // An empty address lets the loader fall back to what the given options define for
                // a missing image.
                mImageLoader.displayImage("", new ImageViewAware(viewHolder.mImagePropertyIcon, false), MainApplication.mPictureDefault2);
            }

        }

        // Only FOUND shows the badge; every other status hides it. Both branches are needed
        // because a recycled holder keeps its last visibility.
        if (TextUtils.equals(propertyTo.getStatus().name(), LostPropertyStatus.FOUND.name())) {
            viewHolder.mImageViewStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImageViewStatus.setVisibility(View.GONE);
        }

        // The label is the category followed by a fixed suffix.
        viewHolder.mTextPropertyName.setText(propertyTo.getCategory() + "遗失");

        // The category text picks the type icon by exact match. A category matching none of these
        // leaves whatever icon the recycled holder showed before.
        if (TextUtils.equals(propertyTo.getCategory(), "钱包")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_wallet);
        } else if (TextUtils.equals(propertyTo.getCategory(), "衣物")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_clothes);
        } else if (TextUtils.equals(propertyTo.getCategory(), "宠物")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_pet);
        } else if (TextUtils.equals(propertyTo.getCategory(), "手机")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_phone);
        } else if (TextUtils.equals(propertyTo.getCategory(), "书籍")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_book);
        } else if (TextUtils.equals(propertyTo.getCategory(), "玩具")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_toy);
        } else if (TextUtils.equals(propertyTo.getCategory(), "数码产品")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_digital);
        } else if (TextUtils.equals(propertyTo.getCategory(), "手袋/箱包")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_luggage);
        } else if (TextUtils.equals(propertyTo.getCategory(), "自行车/电动车")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_bike);
        } else if (TextUtils.equals(propertyTo.getCategory(), "钥匙")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_key);
        } else if (TextUtils.equals(propertyTo.getCategory(), "珠宝首饰")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_jewelry);
        } else if (TextUtils.equals(propertyTo.getCategory(), "卡/证件")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_card);
        } else if (TextUtils.equals(propertyTo.getCategory(), "快递")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_express);
        } else if (TextUtils.equals(propertyTo.getCategory(), "其他")) {
            viewHolder.mShapedTypeIcon.setImageResource(R.drawable.ic_others);
        }

        viewHolder.mTextApartmentName.setText(propertyTo.getApartmentName());
        viewHolder.mTextLostAddress.setText(propertyTo.getDesc());

        // Set after the worker threads start, but their UI callbacks run only after this bind
        // returns on the UI thread, so the tag is already in place when they compare it.
        viewHolder.mCardView.setTag(propertyTo);
        viewHolder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads the item from the tag rather than capturing it, so the listener gets
                    // whatever the card is bound to at click time.
                    mOnItemClickListener.onItemClick((LostPropertyTo) v.getTag());
                }
            }
        });

    }

    /**
     * Changes the image's existing LinearLayout params in place and returns the same object.
     */
    private LinearLayout.LayoutParams getLayoutParams(ImageView imageView) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        // Screen width minus 36dp. With a 1080px screen and 36dp giving 108px, width is 972,
        // height is 972*9/16 = 546 by integer division, and the image becomes 486 by 273.
        int width = AndTools.getScreenWidthPixels(mContext) - AndTools.dp2px(mContext, 36);
        int height = width * 9 / 16;

        layoutParams.width = width / 2;
        layoutParams.height = height / 2;

        return layoutParams;
    }

    class LostPropertyViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image_property_icon)
        ImageView mImagePropertyIcon;
        @InjectView(R.id.shape_image_type_icon)
        ShapedImageView mShapedTypeIcon;
        @InjectView(R.id.text_type_name)
        TextView mTextPropertyName;
        @InjectView(R.id.text_lost_address)
        TextView mTextLostAddress;
        @InjectView(R.id.text_apartment_name)
        TextView mTextApartmentName;
        @InjectView(R.id.card_view)
        CardView mCardView;
        @InjectView(R.id.image_status)
        ImageView mImageViewStatus;

        LostPropertyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }
    }
}
