/*
 * Collects the charge for a service order, then posts it and moves on to the completion screen.
 * The charge is made of the order amount, optional other fees, a remark and one of two payment
 * channels. Each amount field has two watchers: one trims input to two decimal places. The other
 * re-parses the edited field, adds it to the last parsed value of the other field, and splits the
 * two-decimal total into the whole part and cents shown in mInteger and mDecimal. The two payment
 * checkboxes share state with paymentMethod, and submit is refused until an amount and a channel
 * are set.
 */
package com.mivilia.home.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HomeServiceApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.WorkOrderDetailsPassTo;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.property.PropertyServiceOrderHandleParam;
import com.mivilia.ihome.module.property.PropertyServiceOrderTo;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ServiceReceiveTask extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.text_right)
    protected TextView mTextRight;
    @InjectView(R.id.amount)
    protected EditText mAmount;
    @InjectView(R.id.other_fees)
    protected EditText mOtherFees;
    @InjectView(R.id.remark)
    protected EditText mRemark;
    @InjectView(R.id.integer)
    protected TextView mInteger;
    @InjectView(R.id.decimal)
    protected TextView mDecimal;
    @InjectView(R.id.substitute_payment)
    protected CheckBox mSubstitutePayment;
    @InjectView(R.id.community_payment)
    protected CheckBox mCommunityPayment;
    @InjectView(R.id.total)
    protected RelativeLayout Total;


    /**
     * orderSid, mServiceSid, orderAmount and passTo come from the launching intent in init.
     * orderSid goes into the request, orderAmount is displayed, and the others are passed on to
     * the completion screen.
     */
    private WorkOrderDetailsPassTo passTo;
    private String orderSid = "";
    private String orderAmount = "";
    private String mServiceSid = "";
    /**
     * Pay channel sent with the request: 1 after picking substitute payment, 0 after picking
     * community payment. Since 0 is also the default, the Substitute and Community flags, not this
     * value, show whether a choice was made.
     */
    private int paymentMethod = 0 ;
    /**
     * orderAmountValue holds the parsed order amount and otherFeesValue the parsed other fees. Each
     * watcher updates its own value and reuses the other, and totalData is their sum.
     */
    private double orderAmountValue = 0.0;
    private double otherFeesValue = 0.0;
    private double totalData = 0.0;
    private String stringtotalData = "";

    /**
     * Mirror the two checkboxes; onClick keeps at most one of them true.
     */
    private boolean Substitute = false;   //代收
    private boolean Community = false;    //小区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_receive_task);
        ButterKnife.inject(this);
        ActivityManagement.addActivity(this);
        setToolBar();
        init();
    }

    private void init() {
        orderSid = getIntent().getStringExtra("orderSid");
        mServiceSid = getIntent().getStringExtra("ServiceSid");
        orderAmount = getIntent().getStringExtra("orderAmount");
        passTo = (WorkOrderDetailsPassTo) getIntent().getSerializableExtra("pass");

        mSubstitutePayment.setOnClickListener(this);
        mCommunityPayment.setOnClickListener(this);
        mSubstitutePayment.setChecked(Substitute);
        mCommunityPayment.setChecked(Community);
        // The amount is filled in before the watchers are added, so they do not fire for it; that
        // is why the total display is computed by hand just below.
        mAmount.setText(orderAmount);
        mAmount.setInputType(0x00002002);

        // Only the order amount feeds the initial total; other fees start at 0.0. Example:
        // orderAmount "12.5" becomes "012.5", parses to 12.5 and formats as "12.50", so mInteger
        // shows "12" and mDecimal shows "50".
        orderAmountValue = Double.parseDouble(addString(orderAmount));   //订单金额初始
        stringtotalData = String.format("%.2f", orderAmountValue);           //两位小数
        // Cutting off the last three characters drops the separator and the cents, and the last
        // two characters are the cents. This relies on the format always producing exactly two
        // decimals.
        String integer = stringtotalData.substring(0, stringtotalData.length() - 3);//两位小数，去除前后字符
        String decimal = stringtotalData.substring(stringtotalData.length() - 2, stringtotalData.length());
        mInteger.setText(integer);
        mDecimal.setText(decimal);

        mAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {

                // Example: "1.234" has the dot at index 1 and three digits after it, so delete(4,
                // 5) removes the "4" and leaves "1.23". Deleting edits the Editable again, which
                // re-runs the watchers, so longer tails are trimmed one character per pass.
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // No dot leaves the text untouched.
                if (posDot < 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });

        mAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Evaluated as (both empty) or (both parse to zero), since && binds tighter than
                // ||. In that case both stored values and the display are reset; for example,
                // amount "0" with other fees empty shows "0" and "00".
                if ((mAmount.getText().length() == 0 && mOtherFees.getText().length() == 0) || Double.parseDouble(addString(mAmount.getText().toString())) == 0.0 && Double.parseDouble(addString(mOtherFees.getText().toString())) == 0.0) {
                    // both fields are empty or zero, so the stored parts are too
                    orderAmountValue = 0.0;
                    otherFeesValue = 0.0;
                    mInteger.setText("0");
                    mDecimal.setText("00");
                } else {
                    // s is the amount text after the change; it is re-parsed and added to the
                    // other fees last parsed by the other-fees watcher. Example: amount "20" with
                    // fees 3.5 gives 23.5, formatted "23.50", shown as "23" and "50".
                    orderAmountValue = Double.parseDouble(addString(s.toString()));   //订单金额
                    totalData = orderAmountValue + otherFeesValue;
                    stringtotalData = String.format("%.2f", totalData);           //两位小数
                    // In this branch the whole formatted string, such as "0.00", goes into
                    // mInteger, and mDecimal keeps its previous text.
                    if (totalData == 0.00) {  //总金额为0
                        mInteger.setText(stringtotalData);
                    } else {
                        String integer = stringtotalData.substring(0, stringtotalData.length() - 3);//两位小数，去除前后字符
                        String decimal = stringtotalData.substring(stringtotalData.length() - 2, stringtotalData.length());
                        mInteger.setText(integer);
                        mDecimal.setText(decimal);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable mAmount) {

            }
        });

        // The other-fees field gets the same input type and the same two-decimal trimming as the
        // amount field.
        mOtherFees.setInputType(0x00002002);
        mOtherFees.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                if (posDot < 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });

        mOtherFees.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same reset rule as the amount watcher, checked after this field has changed.
                if ((mAmount.getText().length() == 0 && mOtherFees.getText().length() == 0) || Double.parseDouble(addString(mAmount.getText().toString())) == 0.0 && Double.parseDouble(addString(mOtherFees.getText().toString())) == 0.0) {
                    // both fields are empty or zero, so the stored parts are too
                    orderAmountValue = 0.0;
                    otherFeesValue = 0.0;
                    mInteger.setText("0");
                    mDecimal.setText("00");
                } else {
                    // Here s is the other-fees text; it replaces otherFeesValue and is added to the
                    // last parsed amount. For example, amount 20 and fees "1.25" give "21.25",
                    // shown as "21" and "25".
                    otherFeesValue = Double.parseDouble(addString(s.toString()));   //其他费用
                    totalData = orderAmountValue + otherFeesValue;                   //求总和
                    stringtotalData = String.format("%.2f", totalData);           //两位小数
                    if (totalData == 0.00) {  //总金额为0
                        mInteger.setText(stringtotalData);
                    } else {
                        String integer = stringtotalData.substring(0, stringtotalData.length() - 3);//两位小数，去除前后字符
                        String decimal = stringtotalData.substring(stringtotalData.length() - 2, stringtotalData.length());
                        mInteger.setText(integer);
                        mDecimal.setText(decimal);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable edt) {

            }


        });


    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The built-in title is blanked in favour of mTextTitle, and text_right becomes the submit
        // button handled in onClick.
        mToolbar.setTitle("");
        mTextTitle.setText("服务收费");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextRight.setText("提交");
        mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextRight.setTextColor(Color.WHITE);
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setOnClickListener(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            this.getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:  //提交点击事件
                double amountDouble = 0.0;
                double otherFeesDouble = 0.0;
                // A submission needs a non-empty amount that does not parse to zero; "0.00" and
                // "." both become 0.0 after addString and are refused.
                if (mAmount.getText().length() <= 0 || Double.parseDouble(addString(mAmount.getText().toString())) == 0.0) {
                    AndTools.showToast(ServiceReceiveTask.this, "请输入订单金额");
                } else {
                    // A channel counts as chosen only once a checkbox was clicked, because
                    // paymentMethod alone cannot tell the default 0 from a community choice.
                    if (Substitute || Community) {
                        HomeServiceApi api = ApiClient.create(HomeServiceApi.class);
                        PropertyServiceOrderHandleParam param = new PropertyServiceOrderHandleParam();
                        param.setOrderSid(orderSid);

                        // Both fields are re-read at submit time rather than taken from the
                        // watcher fields; an empty other-fees field becomes "0" and is sent as
                        // 0.0.
                        amountDouble = Double.parseDouble(addString(mAmount.getText().toString()));  //订单金额
                        otherFeesDouble = Double.parseDouble(addString(mOtherFees.getText().toString()));  //其他费用

                        param.setAmount(amountDouble);
                        param.setOtherFees(otherFeesDouble);
                        param.setRemark(mRemark.getText().toString());
                        param.setPayChannel(paymentMethod);
                        param.setUserSid(mUserHelper.getSid());

                        api.handle(param, new HttpCallback<PropertyServiceOrderTo>(getThisContext()) {
                            @Override
                            public void success(PropertyServiceOrderTo msg, Response response) {
                                // Only a non-null reply moves on; the completion screen gets
                                // passTo and the service sid. A failure is left to HttpCallback's
                                // own handling.
                                if (msg != null) {
                                    LoadUnderwayOrder.getInstance(getThisContext(), "set", mUserHelper.getSid(), "");
                                    Intent intent = new Intent(getThisContext(), ServiceReceiveTaskComplete.class);
                                    intent.putExtra("pass", passTo);
                                    intent.putExtra("ServiceSid", mServiceSid);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        });
                    } else {
                        AndTools.showToast(ServiceReceiveTask.this, "选择付款方式");
                    }
                }
                break;
            // Clicking a checkbox toggles it first; setting both states afterwards makes the pair
            // act like radio buttons, so clicking the already checked one leaves it checked.
            case R.id.substitute_payment:   //代收
                Substitute = true;
                Community = false;
                mSubstitutePayment.setChecked(Substitute);
                mCommunityPayment.setChecked(Community);
                paymentMethod = 1;
                break;
            case R.id.community_payment:   //社区
                Substitute = false;
                Community = true;
                mSubstitutePayment.setChecked(Substitute);
                mCommunityPayment.setChecked(Community);
                paymentMethod = 0;
                break;
        }
    }

    /**
     * Prefixes a "0" so text that is empty or starts with a dot still parses: "" gives "0", ".5"
     * gives "0.5", and "12" gives "012", which parses as 12. The parameter shadows the orderAmount
     * field.
     */
    private String addString(String orderAmount) {
        orderAmount.toCharArray();
        StringBuilder str = new StringBuilder();
        str.append(orderAmount).insert(0, "0");  //在第0个位置插入字符串
        return str.toString().trim();
    }

}
