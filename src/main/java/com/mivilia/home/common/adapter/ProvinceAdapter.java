/*
 * Lists province names as plain centred text rows and colours blue the row equal to the currently
 * set province. Rows are rebuilt on every getView call.
 */
package com.mivilia.home.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.home.R;

public class ProvinceAdapter extends ModeListAdapter<String> {

    private String province;
    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public ProvinceAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh TextView is created per call, and convertView is never reused.
        TextView textView = new TextView(mContext);
        textView.setBackgroundResource(R.drawable.selector_list_item_bg);
        String provinceStr = mList.get(position);
        textView.setText(provinceStr);
        // A null or empty selection leaves every row in the default dark grey.
        if (!TextUtils.isEmpty(province)) {
            if (TextUtils.equals(province, provinceStr)) {
                textView.setTextColor(0xff5c9ef8);
            } else {
                textView.setTextColor(0xff333333);
            }
        } else {
            textView.setTextColor(0xff333333);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Padding is in raw pixels while the text size is in sp, so spacing does not scale with
        // screen density.
        textView.setPadding(24, 23, 24, 23);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
