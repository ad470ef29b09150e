/*
 * Binds group menu entries to list rows. Each row reuses a GroupMenuCache kept in the view tag,
 * shows the entry name, gets a height derived from the screen width, and loads an icon image named
 * after the entry's icon field, falling back to the default menu image.
 */
package com.mivilia.home.home.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.ModeListAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.system.GroupMenuTo;

public class GroupMenuAdapter extends ModeListAdapter<GroupMenuTo> {


    public GroupMenuAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GroupMenuCache cache = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_group_menu_item, null);
            cache = new GroupMenuCache(view);
            view.setTag(cache);
        } else {
            cache = (GroupMenuCache) view.getTag();
        }

        GroupMenuTo model = mList.get(position);
        cache.getmTextName().setText(model.getName());
        cache.getLayout().setLayoutParams(getLayoutParam());

        if (!TextUtils.isEmpty(model.getIcon())) {
            // The icon field becomes a file name before path resolution, so an icon of "water" is
            // requested as "property_water.png".
            imageLoader.displayImage(MainApplication.getImagePath("property_" + model.getIcon() + ".png"), cache.getmImageView(), MainApplication.mHomeMenuDefault);
        } else {
            // An empty URI is still passed to the loader so a recycled row gets the default image
            // instead of keeping the previous entry's icon.
            imageLoader.displayImage("", cache.getmImageView(), MainApplication.mHomeMenuDefault);
        }

        return view;
    }

    /**
     * Row height is 1.2 times a quarter of the screen width while the width fills the parent; on a
     * 1080 px screen that is 1080 / 4 = 270, then (int) 324.0 = 324 px.
     */
    public LinearLayout.LayoutParams getLayoutParam() {
        int mScreenWidth = AndTools.getScreenWidthPixels(mContext);
        int mWidth = mScreenWidth / 4;
        int mHeight = (int) (mWidth * 1.2);

        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
    }


}
