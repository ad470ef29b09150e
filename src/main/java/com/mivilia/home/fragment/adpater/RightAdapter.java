/*
 * Binds each ContactTo in the adapter's list to one contact row. The row is either inflated or
 * reused, with a RightCache kept in its tag so that child lookups happen once per row. Each pass
 * fills the row's avatar, name, department and family-name views.
 */
package com.mivilia.home.fragment.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.common.adapter.ModeListAdapter;
import com.mivilia.ihome.module.owner.ContactTo;

public class RightAdapter extends ModeListAdapter<ContactTo> {

    public RightAdapter(Context context) {
        super(context);
        // getView inflates rows with mContext, so it is set here from the constructor argument.
        this.mContext = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RightCache cache = null;
        // A null view means there is no recycled row, so a new one is inflated and its RightCache
        // is stored as the tag; a reused row hands back the cache stored on it earlier.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_chat_contact, null);
            cache = new RightCache(view);
            view.setTag(cache);
        } else {
            cache = (RightCache) view.getTag();
        }

        // The position indexes straight into the inherited mList and must be within its bounds.
        ContactTo contactTo = mList.get(position);
        // 用ImageLoad初始化Image
        imageLoader.displayImage(MainApplication.getImagePath(contactTo.getIcon()), cache.getmHeadIcon(),
                MainApplication.mHeadImage2);
        // Empty fields are set to "" rather than skipped, so a recycled row never keeps the
        // previous contact's text.
        if (!TextUtils.isEmpty(contactTo.getName())) {
            cache.getmTextName().setText(contactTo.getName());
        } else {
            cache.getmTextName().setText("");
        }
        if (!TextUtils.isEmpty(contactTo.getDeptName())) {
            // The " /" suffix here and the leading space on the family name make the two views
            // read as one label: dept "Sales" and family "Li" show "Sales /" and " Li".
            cache.getmDepartment().setText(contactTo.getDeptName() + " /");
        } else {
            cache.getmDepartment().setText("");
        }

        if (!TextUtils.isEmpty(contactTo.getFamilyName())) {
            cache.getmTextJob().setText(" " + contactTo.getFamilyName());
        } else {
            cache.getmTextJob().setText("");
        }
        return view;
    }
}
