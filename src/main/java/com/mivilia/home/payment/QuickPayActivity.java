/*
 * Quick payment at the desk (menu A012, extra "title"): the butler picks the project (kept in the
 * apartment helper, mHelper) and types a room number; the room's unpaid property bills are listed
 * with a check box each. The checked bills go on to PayBillInfoActivity (payer and invoice), which
 * leads to the pay QR code. When the payment screens come back with RESULT_OK the bills are asked
 * for again.
 */
package com.mivilia.home.payment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyBillApi;
import com.mivilia.common.bean.PropertyBill;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.constant.ConfigField;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.bill.PropertyBillParam;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the click listener for the project label and both buttons, and tells them apart by view
 * id in onClick. mHelper and mUserHelper are inherited.
 */
public class QuickPayActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_apartment)
    TextView mTextApartment;
    @InjectView(R.id.edit_room_no)
    AppCompatEditText mEditRoomNo;
    @InjectView(R.id.btn_query)
    Button mButtonQuery;
    @InjectView(R.id.layout_bills)
    LinearLayout mLayoutBills;
    @InjectView(R.id.text_tip)
    TextView mTextTip;
    @InjectView(R.id.text_total_money)
    TextView mTextTotalMoney;
    @InjectView(R.id.btn_pay)
    Button mButtonPay;

    /** 当前用户的项目 */
    private List<ApartmentInfoTo> mApartments = new ArrayList<ApartmentInfoTo>();
    /** 查询到的待缴账单, 与 mLayoutBills 的勾选框一一对应 */
    private List<PropertyBill> mBills = new ArrayList<PropertyBill>();
    /**
     * Box i always stands for mBills.get(i). showBills rebuilds both lists together, and
     * checkedSids and showTotal depend on that pairing.
     */
    private List<CheckBox> mCheckBoxes = new ArrayList<CheckBox>();
    /** 账单所属房号 */
    private String mRoomNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_pay);
        // Injection must follow setContentView, because the injector looks the views up in the
        // inflated layout.
        ButterKnife.inject(this);
        setToolBar();
        mTextApartment.setOnClickListener(this);
        mButtonQuery.setOnClickListener(this);
        mButtonPay.setOnClickListener(this);
        // Shows the stored project name right away. loadApartments replaces it only when the
        // stored sid is not among the user's projects.
        mTextApartment.setText(mHelper.getApartmentName());
        loadApartments();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to "快捷缴费".
        mTextTitle.setText(TextUtils.isEmpty(title) ? "快捷缴费" : title);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The user's projects; when the helper holds none of them, the first one is taken. */
    private void loadApartments() {
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        api.findByUserSid(mUserHelper.getSid(), new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(this) {
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                // A success code of 0 with non-null data is the only accepted reply. Anything else
                // shows the server message, or a null message when msg itself is null.
                if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                    mApartments.clear();
                    mApartments.addAll(msg.getData());
                    for (ApartmentInfoTo apartment : mApartments) {
                        // If the stored project is in the list, nothing changes. For example, with
                        // [A, B] and B stored, B and its label stay. With C or nothing stored, A
                        // gets selected.
                        if (TextUtils.equals(apartment.getApartmentSid(), mHelper.getSid()))
                            return;
                    }
                    // An empty list leaves the helper and the label as they were.
                    if (mApartments.size() > 0)
                        selectApartment(mApartments.get(0));
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }
        });
    }

    /**
     * Saves the choice in the helper and shows its name. It then clears the bill list, because the
     * listed bills belonged to the previous project. This also shows the empty tip and a total of
     * ￥0.00.
     */
    private void selectApartment(ApartmentInfoTo apartment) {
        mHelper.updateApartment(apartment);
        mTextApartment.setText(apartment.getApartmentName());
        showBills(new ArrayList<PropertyBill>());
    }

    private void chooseApartment() {
        // The names array follows the order of mApartments, so the dialog's which index picks the
        // matching entry. Before loadApartments finishes, the dialog has no items.
        String[] names = new String[mApartments.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = mApartments.get(i).getApartmentName();
        new AlertDialog.Builder(this).setTitle("选择项目").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectApartment(mApartments.get(which));
            }
        }).show();
    }

    private void queryBills() {
        // Trimmed, so a room number made only of spaces counts as empty. It is final because the
        // callback uses it.
        final String roomNo = mEditRoomNo.getText().toString().trim();
        // Both checks run before any request. The project sid must be set and the room number must
        // be non-empty; otherwise a toast explains what is missing.
        if (TextUtils.isEmpty(mHelper.getSid())) {
            AndTools.showToast(getThisContext(), "请选择项目");
            return;
        }
        if (TextUtils.isEmpty(roomNo)) {
            AndTools.showToast(getThisContext(), "请输入房号");
            return;
        }
        PropertyBillParam param = new PropertyBillParam();
        param.setUserSid(mUserHelper.getSid());
        param.setApartmentSid(mHelper.getSid());
        param.setRoomNo(roomNo);
        param.setHistory(1);
        PropertyBillApi api = ApiClient.create(PropertyBillApi.class);
        api.findBillByRoom(param, new HttpCallback<MessageTo<List<PropertyBill>>>(this) {
            @Override
            public void success(MessageTo<List<PropertyBill>> msg, Response response) {
                // A null data list is treated as having no bills. The list empties and the tip
                // shows.
                if (msg != null && msg.getSuccess() == 0) {
                    List<PropertyBill> unpaid = new ArrayList<PropertyBill>();
                    if (msg.getData() != null) {
                        for (PropertyBill bill : msg.getData()) {
                            if (bill.getBillStatus() == 1) // 1: 待支付
                                unpaid.add(bill);
                        }
                    }
                    // mRoomNo changes only here, after a successful reply. That way pay sends the
                    // room the listed bills belong to, not whatever is typed now.
                    mRoomNo = roomNo;
                    showBills(unpaid);
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }
        });
    }

    private void showBills(List<PropertyBill> bills) {
        // Takes the given list itself as mBills. Clearing mCheckBoxes and the layout first keeps
        // box indexes aligned with the new bills.
        mBills = bills;
        mCheckBoxes.clear();
        mLayoutBills.removeAllViews();
        for (PropertyBill bill : bills) {
            CheckBox box = new CheckBox(this);
            // Label example: name "物业费", description "2月", money 120 gives "物业费(2月)  ￥120.00".
            // When the description is empty, the brackets are left out.
            box.setText(bill.getBillName() + (TextUtils.isEmpty(bill.getBillDesc()) ? "" : "(" + bill.getBillDesc() + ")")
                    + "  ￥" + BigDecimal.valueOf(bill.getBillMoney()).setScale(2, RoundingMode.HALF_UP).toPlainString());
            // Each box is checked before its listener is attached. Building the list therefore
            // fires no showTotal per box; the one call at the end sums them all.
            box.setChecked(true);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    showTotal();
                }
            });
            mCheckBoxes.add(box);
            mLayoutBills.addView(box);
        }
        // The tip shows only when there are no bills to list.
        mTextTip.setVisibility(bills.isEmpty() ? View.VISIBLE : View.GONE);
        showTotal();
    }

    /**
     * Returns the sids of checked boxes in list order. The result is empty when nothing is checked
     * or no bills are listed.
     */
    private List<String> checkedSids() {
        List<String> sids = new ArrayList<String>();
        for (int i = 0; i < mCheckBoxes.size(); i++) {
            if (mCheckBoxes.get(i).isChecked())
                sids.add(mBills.get(i).getSid());
        }
        return sids;
    }

    private void showTotal() {
        // Sums in BigDecimal and rounds only for display. For example, checked bills of 100 and 20
        // show "￥120.00"; unchecking the second shows "￥100.00"; no bills shows "￥0.00".
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < mCheckBoxes.size(); i++) {
            if (mCheckBoxes.get(i).isChecked())
                total = total.add(BigDecimal.valueOf(mBills.get(i).getBillMoney()));
        }
        mTextTotalMoney.setText("￥" + total.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private void pay() {
        List<String> sids = checkedSids();
        // Paying needs at least one checked bill.
        if (sids.isEmpty()) {
            AndTools.showToast(getThisContext(), "请选择要缴费的账单");
            return;
        }
        Intent intent = new Intent(getThisContext(), PayBillInfoActivity.class);
        intent.putExtra(ConfigField.SELECT_ROOM_NO, mRoomNo);
        // The sids go as one JSON array string, for example ["s1","s2"], with the room number as a
        // separate extra.
        intent.putExtra(ConfigField.BILL_SIDS, JSON.toJSONString(sids));
        // Request code 1 is what onActivityResult looks for to reload the bills.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_apartment:
                chooseApartment();
                break;
            case R.id.btn_query:
                queryBills();
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 returning RESULT_OK triggers a reload. That reload reads the current text
        // of the room field again. A cancel leaves the list as it was.
        if (requestCode == 1 && resultCode == RESULT_OK)
            queryBills();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back; super still gets the item afterwards.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String toPageName() {
        // Page name handed to BaseActivity.
        return "快捷缴费";
    }
}
