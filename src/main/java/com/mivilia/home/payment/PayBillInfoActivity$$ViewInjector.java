/*
 * Binds each annotated view field of PayBillInfoActivity to its view, and clears those fields
 * again. inject looks up every id through the Finder against source, so the same code can bind
 * from an activity or a view, and it casts each result to the field's declared type. reset sets
 * all the same fields back to null. inject has to run before any code reads these fields, which
 * PayBillInfoActivity.onCreate ensures by calling ButterKnife.inject first.
 */
package com.mivilia.home.payment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivilia.home.R;

public class PayBillInfoActivity$$ViewInjector {
    /**
     * findRequiredView is used for every id, so a layout missing any of the sixteen views fails
     * here instead of leaving a null field. The quoted string names the field in that failure
     * message. The single view local is reused for each lookup before its cast.
     */
    public static void inject(ButterKnife.Finder finder, final PayBillInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.app_text_phone_label, "field 'mAppCompatTextPhoneLabel'");
        target.mAppCompatTextPhoneLabel = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.app_edit_number, "field 'mAppCompatEditNumber'");
        target.mAppCompatEditNumber = (AppCompatEditText) view;
        // The id app_text_payer is bound as an editable field. The activity must keep declaring it
        // as AppCompatEditText, or this cast fails at runtime.
        view = finder.findRequiredView(source, R.id.app_text_payer, "field 'mAppCompatTextPayer'");
        target.mAppCompatTextPayer = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.app_edit_address, "field 'mAppCompatEditAddress'");
        target.mAppCompatEditAddress = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.app_edit_account, "field 'mAppCompatEditAccount'");
        target.mAppCompatEditAccount = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.app_edit_ticket_remark, "field 'mAppCompatEditTicketRemark'");
        target.mAppCompatEditTicketRemark = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.app_edit_phone, "field 'mAppCompatEditPhone'");
        target.mAppCompatEditPhone = (AppCompatEditText) view;
        view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mButtonNextStep'");
        target.mButtonNextStep = (Button) view;
        view = finder.findRequiredView(source, R.id.app_text_payer_label, "field 'mAppCompatTextPayerLabel'");
        target.mAppCompatTextPayerLabel = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.text_pay, "field 'mTextPay'");
        target.mTextPay = (AppCompatTextView) view;
        view = finder.findRequiredView(source, R.id.layout_pay_wx, "field 'mLayoutPayWX'");
        target.mLayoutPayWX = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.check_wx, "field 'mCheckWX'");
        target.mCheckWX = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.layout_pay_zfb, "field 'mLayoutPayZFB'");
        target.mLayoutPayZFB = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.check_zfb, "field 'mCheckZFB'");
        target.mCheckZFB = (CheckBox) view;
    }

    /**
     * Clears exactly the fields that inject sets, in the same order, so the activity holds no view
     * references afterward. The fields must not be read again until inject runs once more.
     */
    public static void reset(PayBillInfoActivity target) {
        target.mToolbar = null;
        target.mTextTitle = null;
        target.mAppCompatTextPhoneLabel = null;
        target.mAppCompatEditNumber = null;
        target.mAppCompatTextPayer = null;
        target.mAppCompatEditAddress = null;
        target.mAppCompatEditAccount = null;
        target.mAppCompatEditTicketRemark = null;
        target.mAppCompatEditPhone = null;
        target.mButtonNextStep = null;
        target.mAppCompatTextPayerLabel = null;
        target.mTextPay = null;
        target.mLayoutPayWX = null;
        target.mCheckWX = null;
        target.mLayoutPayZFB = null;
        target.mCheckZFB = null;
    }
}
