/*
 * Binds the five annotated views of PayPropertyBillActivity by resource id from the given source,
 * and clears them again on reset.
 */
package com.mivilia.home.payment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PayPropertyBillActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, PayPropertyBillActivity target, Object source)
    {
        // findRequiredView fails when the id is absent and names the field in its message, so
        // every one of these views must exist in the layout.
        View toolbar = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar)toolbar;
        View textTitle = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView)textTitle;
        View textTotalMoney = finder.findRequiredView(source, R.id.text_total_money, "field 'mTextTotalMoney'");
        target.mTextTotalMoney = (TextView)textTotalMoney;
        View imageQrCode = finder.findRequiredView(source, R.id.image_pay_qr_code, "field 'imageQrCode'");
        target.imageQrCode = (ImageView)imageQrCode;
        View payText = finder.findRequiredView(source, R.id.pay_text, "field 'mPayText'");
        target.mPayText = (TextView)payText;
    }

    public static void reset(PayPropertyBillActivity target)
    {
        // Nulling each field drops the activity's references to the views.
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mTextTotalMoney = null;
        target.imageQrCode = null;
        target.mPayText = null;
    }
}
