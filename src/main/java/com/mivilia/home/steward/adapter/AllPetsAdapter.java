/*
 * Shows pets as cards in a RecyclerView, drawing items from the base adapter's mList.
 * onCreateViewHolder inflates list_item_all_pets into a holder whose fields ButterKnife fills.
 * onBindViewHolder writes the name and room, mirrors the side margins by position parity, loads
 * the first listed image, rebuilds the badge row from the vaccine and credential flags, and wires
 * the card click. The clicked item travels in the card's tag to mOnItemClickListener, which is
 * read only at click time and skipped while null.
 */
package com.mivilia.home.steward.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.mivilia.ihome.module.room.RoomPetTo;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 全部宠物
 */
public class AllPetsAdapter extends BaseRecycleViewAdapter<RoomPetTo, AllPetsAdapter.AllPetsViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    private OnItemClickListener<RoomPetTo> mOnItemClickListener;
    public OnItemClickListener<RoomPetTo> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<RoomPetTo> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public AllPetsAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_all_pets, null);
        return new AllPetsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllPetsViewHolder viewHolder = (AllPetsViewHolder) holder;
        RoomPetTo to = mList.get(position);
        viewHolder.mTextPetName.setText(to.getName());
        viewHolder.mTextRoom.setText(to.getRoomName());

        // The cast assumes card_view's parent in the row layout is a LinearLayout. Even positions
        // get 12dp left and 6dp right, and odd positions get the reverse, so an even item next to
        // the following odd one has 6+6 = 12dp between them, matching the outer edges.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mCardView.getLayoutParams();
        if(position % 2 == 0){
            params.leftMargin = AndTools.dp2px(mContext, 12);
            params.rightMargin = AndTools.dp2px(mContext, 6);
        }else{
            params.leftMargin = AndTools.dp2px(mContext, 6);
            params.rightMargin = AndTools.dp2px(mContext, 12);
        }
        viewHolder.mCardView.setLayoutParams(params);

        //加载宠物图片
        if(!TextUtils.isEmpty(to.getImage())){
            // getImage may hold several paths separated by ';', and only the first is shown:
            // "a.jpg;b.jpg" loads a.jpg through MainApplication.getImagePath.
            String[] path = to.getImage().split(";");
            mImageLoader.displayImage(MainApplication.getImagePath(path[0]),
                    new ImageViewAware(viewHolder.mImagePetIcon, false),
                    MainApplication.mPictureDefault2);
        }else{
            // The loader is still called with an empty address, so this recycled ImageView is
            // handed to it with the same display options whether or not the pet has a picture.
            mImageLoader.displayImage("",
                    new ImageViewAware(viewHolder.mImagePetIcon, false),
                    MainApplication.mPictureDefault2);
        }

        // Holders are recycled, so badges from an earlier binding are removed before the current
        // flags add theirs.
        viewHolder.mLayoutGroup.removeAllViews();
        viewHolder.mLayoutGroup.setGravity(Gravity.CENTER_HORIZONTAL);
        if(to.isVaccines()){
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.ic_vaccine_small);
            viewHolder.mLayoutGroup.addView(imageView);
        }

        if(to.isCredential()){
            ImageView imageView = new ImageView(mContext);
            // The 16dp left margin is added only when the vaccine badge is already in the row, so
            // a lone credential badge stays centred with no offset.
            if(viewHolder.mLayoutGroup.getChildCount() > 0){
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.leftMargin = AndTools.dp2px(mContext, 16);
                imageView.setLayoutParams(params1);
            }
            imageView.setImageResource(R.drawable.ic_id_small);
            viewHolder.mLayoutGroup.addView(imageView);
        }

        // The item is stored in the card's tag, so a click hands over whatever was last bound to
        // this card rather than a captured position.
        viewHolder.mCardView.setTag(to);
        viewHolder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick((RoomPetTo)view.getTag());
                }
            }
        });
    }

    /**
     * Holds the row's views, which ButterKnife.inject fills by id as soon as the holder is built.
     */
    class AllPetsViewHolder extends RecyclerView.ViewHolder{

        @InjectView(R.id.image_icon) ImageView mImagePetIcon;
        @InjectView(R.id.text_room) TextView mTextRoom;
        @InjectView(R.id.text_pet_name) TextView mTextPetName;
        @InjectView(R.id.layout_group) LinearLayout mLayoutGroup;
        @InjectView(R.id.card_view) CardView mCardView;

        AllPetsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
