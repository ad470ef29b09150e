/*
 * Lists pets found by a search, one row per RoomPetTo, with room name, pet name and a picture
 * sized from the screen width. onCreateViewHolder inflates the layout and lets the holder bind its
 * views. onBindViewHolder fills them, resizes the icon and loads its image through the inherited
 * image loader. Taps on a row go to the listener given to setOnItemClickListener, which is read at
 * click time, so it can be set or replaced after rows are bound.
 */
package com.mivilia.home.steward.adapter;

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

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.BaseRecycleViewAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.room.RoomPetTo;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class SearchPetsAdapter extends BaseRecycleViewAdapter<RoomPetTo, SearchPetsAdapter.SearchPetsViewHolder> {
    private LayoutInflater mInflater = null;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnItemClickListener<RoomPetTo> mOnItemClickListener;
    private Context mContext;

    public SearchPetsAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener<RoomPetTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<RoomPetTo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_search_pet_item, null);
        return new SearchPetsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchPetsViewHolder viewHolder = (SearchPetsViewHolder) holder;
        RoomPetTo petTo = mList.get(position);
        viewHolder.mTextRoom.setText(petTo.getRoomName());
        viewHolder.mTextPetName.setText(petTo.getName());
        // Recomputed on every bind; the icon's parent must be a RelativeLayout for the cast in
        // getLayoutParams to hold.
        viewHolder.mImagePetIcon.setLayoutParams(getLayoutParams(viewHolder.mImagePetIcon));
        if (!TextUtils.isEmpty(petTo.getImage())) {
            // The image field may hold several paths separated by semicolons; only the first is
            // shown.
            String[] path = petTo.getImage().split(";");
            // Passing false makes the image loader size the image from the view's layout params,
            // which were just set above, rather than from its measured size.
            mImageLoader.displayImage(MainApplication.getImagePath(path[0]), new ImageViewAware(viewHolder.mImagePetIcon, false), MainApplication.mPictureDefault2);
        } else {
            // An empty URI is passed rather than skipping the call, so the recycled icon is handed
            // to the loader again with the same default-picture options.
            mImageLoader.displayImage("", new ImageViewAware(viewHolder.mImagePetIcon, false), MainApplication.mPictureDefault2);
        }
        // The tag holds the pet for this position and the listener reads it back at click time, so
        // a recycled row reports the pet it currently shows.
        viewHolder.mLayoutItem.setTag(petTo);
        viewHolder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((RoomPetTo) view.getTag());
                }
            }
        });
    }

    /**
     * Changes and returns the icon's existing params. Width is 16/45 of the screen width and
     * height keeps a 16:9 ratio, both using integer division; on a 1080-pixel screen that is
     * 1080*16/45 = 384 by 384*9/16 = 216.
     */
    private RelativeLayout.LayoutParams getLayoutParams(ImageView imagePetIcon) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imagePetIcon.getLayoutParams();
        int widthScreen = AndTools.getScreenWidthPixels(mContext);
        int width = widthScreen * 16 / 45;
        int height = width * 9 / 16;
        params.width = width;
        params.height = height;
        return params;
    }

    class SearchPetsViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image_icon)
        ImageView mImagePetIcon;
        @InjectView(R.id.text_pet_name)
        TextView mTextPetName;
        @InjectView(R.id.text_room)
        TextView mTextRoom;
        @InjectView(R.id.layout_item)
        RelativeLayout mLayoutItem;

        /**
         * Binding here through the ViewInjector means every field is set before onBindViewHolder
         * uses it.
         */
        SearchPetsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
