/*
 * Collects the payer and invoice details for paying a set of property bills, then hands them on to
 * PayPropertyBillActivity. onCreate runs its steps in a fixed order: it binds the views, sets up
 * the toolbar and labels, and reads the intent extras before initData fills the form from them.
 * Tapping a payment row toggles the two check boxes. The next-step button validates the payer and
 * phone, packs the form into a BillInvoiceInfoParam and starts the payment screen for a result.
 * When that screen returns RESULT_OK, this screen passes RESULT_OK to its own caller and closes.
 */
package com.mivilia.home.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.InvoiceInfoTo;
import com.mivilia.home.constant.ConfigField;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.bill.BillInvoiceInfoParam;

import java.util.List;

public class PayBillInfoActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = PayBillInfoActivity.class.getSimpleName();

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.app_text_phone_label)
    AppCompatTextView mAppCompatTextPhoneLabel;
    @InjectView(R.id.app_edit_number)
    AppCompatEditText mAppCompatEditNumber;
    @InjectView(R.id.app_text_payer)
    AppCompatEditText mAppCompatTextPayer;
    @InjectView(R.id.app_edit_address)
    AppCompatEditText mAppCompatEditAddress;
    @InjectView(R.id.app_edit_account)
    AppCompatEditText mAppCompatEditAccount;
    @InjectView(R.id.app_edit_ticket_remark)
    AppCompatEditText mAppCompatEditTicketRemark;
    @InjectView(R.id.app_edit_phone)
    AppCompatEditText mAppCompatEditPhone;
    @InjectView(R.id.btn_next_step)
    Button mButtonNextStep;
    @InjectView(R.id.app_text_payer_label)
    AppCompatTextView mAppCompatTextPayerLabel;
    @InjectView(R.id.text_pay)
    AppCompatTextView mTextPay;
    @InjectView(R.id.layout_pay_wx)
    LinearLayout mLayoutPayWX;
    @InjectView(R.id.check_wx)
    CheckBox mCheckWX;
    @InjectView(R.id.layout_pay_zfb)
    LinearLayout mLayoutPayZFB;
    @InjectView(R.id.check_zfb)
    CheckBox mCheckZFB;

    /**
     * Prefilled invoice data from the caller. It is null when none was passed; then no sid is sent
     * on and the payer is built from the apartment name.
     */
    private InvoiceInfoTo mInvoiceInfoTo;
    /**
     * Bill sids parsed from the JSON extra. It stays null when the extra is missing or empty, and
     * nextStep serializes it back to JSON for the next screen.
     */
    private List<String> mBillSidList;
    /**
     * Room number from the caller. It is appended to the apartment name for the default payer and
     * forwarded unchanged.
     */
    private String selectedRoomNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bill_info);
        // Binding must come before setTooBar and initView, because both touch the injected fields.
        ButterKnife.inject(this);
        setTooBar();
        initView();
        // The extras must be read before initData, which uses mInvoiceInfoTo and selectedRoomNo.
        initIntent();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setTooBar() {
        // The toolbar's own title is cleared so that only mTextTitle shows the heading.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("物业账单");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mButtonNextStep.setOnClickListener(this);

        mLayoutPayWX.setOnClickListener(this);
        mLayoutPayZFB.setOnClickListener(this);

        SpannableString spanPayerLabel = new SpannableString("*付款方");
        // Only the character range 0 to 1, the leading asterisk, gets the 0xffe76055 color. The
        // same span is applied to all three starred labels.
        spanPayerLabel.setSpan(new ForegroundColorSpan(0xffe76055), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAppCompatTextPayerLabel.setText(spanPayerLabel);

        SpannableString spanPhoneLabel = new SpannableString("*交付手机号");
        spanPhoneLabel.setSpan(new ForegroundColorSpan(0xffe76055), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAppCompatTextPhoneLabel.setText(spanPhoneLabel);

        SpannableString spanPayLabel = new SpannableString("*支付方式");
        spanPayLabel.setSpan(new ForegroundColorSpan(0xffe76055), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextPay.setText(spanPayLabel);
    }

    @SuppressLint("SetTextI18n")
    private void initIntent() {
        mInvoiceInfoTo = (InvoiceInfoTo) getIntent().getSerializableExtra(ConfigField.INVOICE_INFO);
        selectedRoomNo = getIntent().getStringExtra(ConfigField.SELECT_ROOM_NO);
        String jsonSids = getIntent().getStringExtra(ConfigField.BILL_SIDS);
        if (!TextUtils.isEmpty(jsonSids)) {
            mBillSidList = JSON.parseArray(jsonSids, String.class);
        }
    }

    private void initData() {
        if (mInvoiceInfoTo != null) {
            // A non-empty saved title wins. Otherwise the payer defaults to the apartment name
            // plus the room number, the same default used when there is no invoice info at all.
            if (!TextUtils.isEmpty(mInvoiceInfoTo.getTitle())) {
                mAppCompatTextPayer.setText(mInvoiceInfoTo.getTitle());
            } else {
                mAppCompatTextPayer.setText(mHelper.getApartmentName() + selectedRoomNo);
            }
            mAppCompatEditAccount.setText(mInvoiceInfoTo.getAccount());
            mAppCompatEditAddress.setText(mInvoiceInfoTo.getAddress());
            mAppCompatEditPhone.setText(mInvoiceInfoTo.getPhone());
            mAppCompatEditNumber.setText(mInvoiceInfoTo.getNumber());
            mAppCompatEditTicketRemark.setText(mInvoiceInfoTo.getRemark());
        } else {
            mAppCompatTextPayer.setText(mHelper.getApartmentName() + selectedRoomNo);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation goes through onBackPressed, so the keyboard is hidden first. The
            // result of super is still returned afterward.
            case android.R.id.home: {
                onBackPressed();
            }
            break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden only when some view currently has focus, since that view is
        // passed to hideKeyboard.
        if (getCurrentFocus() != null)
            AndTools.hideKeyboard(this, getCurrentFocus());
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The two rows act as a radio pair: selecting one always unchecks the other.
            case R.id.layout_pay_zfb:
                mCheckWX.setChecked(false);
                mCheckZFB.setChecked(true);
                break;
            case R.id.layout_pay_wx:
                mCheckWX.setChecked(true);
                mCheckZFB.setChecked(false);
                break;
            case R.id.btn_next_step:
                // checking returns true when a field is invalid, so nextStep runs only when it
                // returns false.
                if (!checking()) {
                    nextStep();
                }
                break;
        }
    }

    /**
     * Stops at the first failure and shows one toast. The payer must be non-blank after trimming,
     * and the phone must be non-blank and pass AndTools.regexPhone. Only when both pass does it
     * return false.
     */
    private boolean checking() {
        boolean isChecking = true;
        if (TextUtils.isEmpty(mAppCompatTextPayer.getText().toString().trim())) {
            AndTools.showToast(getThisContext(), "请输入正确的付款方");
            return isChecking;
        }
        if (TextUtils.isEmpty(mAppCompatEditPhone.getText().toString().trim()) || !AndTools.regexPhone(mAppCompatEditPhone.getText().toString())) {
            AndTools.showToast(getThisContext(), "请输入正确的手机号");
            return isChecking;
        }
        return false;
    }

    private void nextStep() {
        BillInvoiceInfoParam param = new BillInvoiceInfoParam();
        // The sid is copied only when invoice info was passed in; otherwise the param keeps its
        // default sid.
        if (mInvoiceInfoTo != null) {
            param.setSid(mInvoiceInfoTo.getSid());
        }
        param.setAccount(mAppCompatEditAccount.getText().toString().trim());
        param.setAddress(mAppCompatEditAddress.getText().toString().trim());
        param.setPhone(mAppCompatEditPhone.getText().toString().trim());
        param.setUserSid(mUserHelper.getSid());
        param.setNumber(mAppCompatEditNumber.getText().toString().trim());
        param.setTitle(mAppCompatTextPayer.getText().toString().trim());
        param.setRemark(mAppCompatEditTicketRemark.getText().toString().trim());
        Intent intent = new Intent(getThisContext(), PayPropertyBillActivity.class);
        intent.putExtra(ConfigField.INVOICE_INFO, param);
        intent.putExtra(ConfigField.BILL_SIDS, JSON.toJSONString(mBillSidList));
        intent.putExtra(ConfigField.SELECT_ROOM_NO, selectedRoomNo);
        // The pay type depends only on mCheckZFB. If that box is unchecked, including when neither
        // box was ever checked, the other code is sent.
        if (mCheckZFB.isChecked()) {
            intent.putExtra("PAY_TYPE", "1903000");
        } else {
            intent.putExtra("PAY_TYPE", "1902000");
        }
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, leaves this screen open so the user can try
        // again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
