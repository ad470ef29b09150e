/*
 * Lists the owners who have paid one property bill and lets the user call an owner from the list.
 * initIntent takes the bill from the host activity's intent. initData connects a
 * PropertyPayStatusAdapter to reportToList, with this fragment as its phone callback, and starts a
 * refresh. refreshList and moreList then ask findByReportList for the paid report of that bill. A
 * good reply replaces the rows and redraws the adapter, and a phone tap opens a confirm dialog
 * that hands the first number to the dialer.
 */
package com.mivilia.home.propertyFee.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PropertyBillApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseList3Fragment;
import com.mivilia.home.propertyFee.adapter.PropertyPayStatusAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.bill.PropertyBillItemReportTo;
import com.mivilia.ihome.module.bill.PropertyBillReportParam;
import com.mivilia.ihome.module.bill.PropertyBillReportTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaidUserFragment extends BaseList3Fragment<PropertyBillReportTo> implements
        PropertyPayStatusAdapter.IPropertyBillReportTo {
    /**
     * Rows given to mAdapter; only the success callback in setList changes them.
     */
    private List<PropertyBillReportTo> reportToList = new ArrayList<>();
    private PropertyPayStatusAdapter mAdapter = null;
    private PropertyBillItemReportTo itemReportTo = null;
    /**
     * Only ever set to 0, so every load clears reportToList before adding.
     */
    private int pageIndex = 0;

    @Override
    protected void initIntent() {
        super.initIntent();
        // The bill sent by the host activity under this key; setList reads its getBillMainSid to
        // choose which bill's report to request.
        itemReportTo = (PropertyBillItemReportTo) getActivity().getIntent().getSerializableExtra("PropertyBillItemReportTo");
    }

    @Override
    public void refreshList() {
        pageIndex = 0;
        setList(pageIndex);
    }

    @Override
    public void moreList() {
        // The report takes no page: a load-more loads the whole list again, in place of the old.
        setList(pageIndex);
    }

    @Override
    protected void initData() {
        super.initData();
        // mAdapter must exist before autoRefresh() because the success callback of setList calls
        // notifyDataSetChanged on it.
        mAdapter = new PropertyPayStatusAdapter(getThisContext());
        mAdapter.setiPropertyBillReportTo(this);
        mAdapter.setList(reportToList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        autoRefresh();
    }

    @Override
    protected Context getThisContext() {
        return getActivity();
    }



    private void setList(final int index) {
        PropertyBillApi api = ApiClient.create(PropertyBillApi.class);
    // type 1 未缴费 2已缴费
        PropertyBillReportParam param = new PropertyBillReportParam();
        param.setItemMainSid(itemReportTo.getBillMainSid());
        param.setType(2);
        api.findByReportList(param, new HttpCallback<MessageTo<List<PropertyBillReportTo>>>(getThisContext()) {
            @Override
            public void success(MessageTo<List<PropertyBillReportTo>> messageTo, Response response) {
                // The pull indicator is stopped first in both callbacks, so it ends on a good
                // reply, an error reply and a network failure alike.
                refreshOrLoadMoreComplete();
                // A getSuccess() of 0 marks a good reply. Any other value, or no reply at all,
                // shows the reply's message as a toast (null when there is no reply) and keeps the
                // old rows.
                if (messageTo != null && messageTo.getSuccess() == 0) {
                    // With index 0 the old rows are dropped before the new ones are added, so a
                    // null data list leaves the list empty rather than unchanged.
                    if (index == 0) {
                        reportToList.clear();
                    }
                    if (messageTo.getData() != null) {
                        reportToList.addAll(messageTo.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    AndTools.showToast(getThisContext(), messageTo != null ? messageTo.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                refreshOrLoadMoreComplete();
                // After the indicator stops, the error is passed on to HttpCallback's own failure
                // handling.
                super.failure(error);
            }
        });
    }

    @Override
    public void dialTelephone(PropertyBillReportTo item) {
        final CustomDialog dialog = new CustomDialog(getThisContext(),
                R.layout.dialog_detele_msg, R.style.myDialogTheme);
        final TextView mTip = (TextView) dialog.findViewById(R.id.tip);

        final Button btnAdd = (Button) dialog.findViewById(R.id.btn_add);
        final Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        mTip.setText("确定拨打此业主电话？");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ownerPhone = item.getOwnerPhone();
                // A null phone gives an empty array, so no dialer opens and the dialog just
                // closes; "a/b" dials "a".
                String[] phoneNumbers = ownerPhone != null ? ownerPhone.split("/") : new String[0];
                String mStringTelephone = "";
                if(phoneNumbers.length > 0){
                    mStringTelephone = phoneNumbers[0];
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStringTelephone));
                    startActivity(intent);

                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);    //不能取消
        dialog.setCanceledOnTouchOutside(false);    //框的外围区域不可点击
        dialog.show();
    }


}
