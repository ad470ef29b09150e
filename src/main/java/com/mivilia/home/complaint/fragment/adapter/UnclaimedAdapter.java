/*
 * Binds ServiceMainExpandTo items from the inherited mList to rows of list_unclaimed_item. Each
 * row shows a category icon, the type name, a waiting-time line and the creation date. Row views
 * are reused through an UnclaimedCache stored in each view's tag.
 */
package com.mivilia.home.complaint.fragment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivilia.home.R;
import com.mivilia.home.common.adapter.ModeListAdapter;
import com.mivilia.ihome.module.home.ServiceMainExpandTo;
import com.mivilia.library.utils.DateUtil;

public class UnclaimedAdapter extends ModeListAdapter<ServiceMainExpandTo> {
    private Context mContext;

    public UnclaimedAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        ServiceMainExpandTo to = this.mList.get(position);

        LayoutInflater infalter = LayoutInflater.from(mContext);
        UnclaimedCache cache;

        // A row is inflated only when no recycled view is passed in; otherwise its holder is read
        // back from the tag, which must be an UnclaimedCache.
        if (view == null) {
            view = infalter.inflate(R.layout.list_unclaimed_item, null);
            cache = new UnclaimedCache(view);
            view.setTag(cache);
        } else {
            cache = (UnclaimedCache) view.getTag();
        }
        /**
         * 服务分类，Guid
         数据字典WYFWLBZD
         设备维修服务        7D2B996C-12EC-4CD4-8499-B453E96AF11F
         设备维护服务        51979B62-10E6-44C7-88B9-4B239B1CE02F
         家政服务    9098ED29-072D-4653-A37D-3C2F6DF80861
         快递服务    C733AA3D-32FA-4F5B-B299-061044661DC0
         * */
        cache.getmImageView().setBackgroundResource(R.drawable.category_03);
        // The category GUID is matched case-sensitively to one of four drawables, and an empty
        // category falls back to category_02. The background is set to category_03 before this,
        // separately from the image.
        if (!TextUtils.isEmpty(to.getServiceCategory())) {
            if ("7D2B996C-12EC-4CD4-8499-B453E96AF11F"
                    .equals(to.getServiceCategory())) {
                cache.getmImageView().setImageResource(R.drawable.category_03);
            } else if ("C733AA3D-32FA-4F5B-B299-061044661DC0".equals(to
                    .getServiceCategory())) {
                cache.getmImageView().setImageResource(R.drawable.category_01);
            } else if ("9098ED29-072D-4653-A37D-3C2F6DF80861".equals(to
                    .getServiceCategory())) {
                cache.getmImageView().setImageResource(R.drawable.category_02);
            } else if ("51979B62-10E6-44C7-88B9-4B239B1CE02F".equals(to
                    .getServiceCategory())) {
                cache.getmImageView().setImageResource(R.drawable.category_04);
            } else {
                cache.getmImageView().setImageDrawable(null);
            }
        }else {
            cache.getmImageView().setImageResource(R.drawable.category_02);
        }
        if (!TextUtils.isEmpty(to.getTypeName())) {
            cache.getmTypeName().setText(to.getTypeName());
        } else {
            cache.getmTypeName().setText("");
        }
        // The fixed prefix and the waiting time go into two font tags and are rendered through
        // Html.fromHtml; the second tag's color attribute is empty.
        if (!TextUtils.isEmpty(to.getWaitingTime())) {
            String prefix = "已发布";
            String html = String.format(
                    "<font>%s</font><font color=''>%s</font>", prefix,
                    to.getWaitingTime());
            cache.getmTime().setText(Html.fromHtml(html));
        } else {
            cache.getmTime().setText("");
        }
        // Only year, month and day are shown, separated by dots as yyyy.MM.dd.
        if (to.getCreatedOn() != null) {
            String strDate = DateUtil.getDateTimeFormat("yyyy.MM.dd", to.getCreatedOn());
            cache.getmDate().setText(strDate);
        } else {
            cache.getmDate().setText("");
        }
        return view;
    }
}
