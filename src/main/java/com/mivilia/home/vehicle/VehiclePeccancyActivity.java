/*
 * A car's parking violations (menu A024): the plate (province picked from a grid, the rest typed)
 * is looked up with CarApi.findCar for the owner, and CarApi.violationHistory lists its violations
 * ten a page. From the result the owner is dialled, sent an SMS (SmsSendActivity) and the car record
 * edited (VehicleEditActivity, which returns the plate to look up again).
 */
package com.mivilia.home.vehicle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CarApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.vehicle.adapter.VehiclePeccancyAdapter;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarFindParam;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.ihome.module.car.CarViolationHistoryParam;
import com.mivilia.ihome.module.car.CarViolationTo;
import com.mivilia.library.utils.ConfigUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Three pieces of state are shared across the callbacks. mCarTo is the car found last and gates
 * paging in setList. mList holds the rows shown. pageIndex is the page last asked for.
 */
public class VehiclePeccancyActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_tip)
    AppCompatTextView mTextTip;
    @InjectView(R.id.text_province)
    AppCompatTextView mTextProvince;
    @InjectView(R.id.edit_car_no)
    AppCompatEditText mEditCarNo;
    @InjectView(R.id.text_query)
    AppCompatTextView mTextQuery;
    @InjectView(R.id.text_fail_stop_number)
    AppCompatTextView mTextFailStopNumber;
    @InjectView(R.id.text_owner_name)
    AppCompatTextView mTextOwnerName;
    @InjectView(R.id.text_owner_phone)
    AppCompatTextView mTextOwnerPhone;
    @InjectView(R.id.text_contact_owner)
    AppCompatTextView mTextContactOwner;
    @InjectView(R.id.text_sms)
    AppCompatTextView mTextSms;
    @InjectView(R.id.peccancy_info_layout)
    LinearLayout mPeccancyInfoLayout;
    @InjectView(R.id.car_owner_layout)
    RelativeLayout mCarOwnerLayout;
    @InjectView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @InjectView(R.id.btn_edit)
    LinearLayout mBtnEdit;
    @InjectView(R.id.img_visitor_chapter)
    ImageView mImgVisitorChapter;

    /**
     * Built in onCreate around mList. Later changes are made to mList in place and announced with
     * notifyDataSetChanged; no new list is ever passed.
     */
    VehiclePeccancyAdapter mAdapter;
    /**
     * Rows of every page fetched so far for mCarTo. Emptied when a new car is found and again when
     * page 0 of its history succeeds.
     */
    private final List<CarViolationTo> mList = new ArrayList<>();
    /**
     * Zero-based page last requested. Refresh sets it to 0, load-more adds one before asking, and
     * a failed request for that page steps it back.
     */
    private int pageIndex = 0;
    /** The car shown; null before a car is found. */
    private CarTo mCarTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_peccancy);
        ButterKnife.inject(this);
        setToolBar();
        // Restores the province last picked in the dialog, which saves it under the same
        // "position" key. An empty value keeps the layout's text.
        String province = ConfigUtil.getString(sp, "position", "");
        if (!TextUtils.isEmpty(province))
            mTextProvince.setText(province);
        mAdapter = new VehiclePeccancyAdapter(this);
        mAdapter.setList(mList);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        mPullLoadMoreRecyclerView.setFooterViewText("加载更多...");
        // Both gestures go through setList, which only ends the spinner until a car has been
        // found.
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                setList(pageIndex);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the callback knows its page. The failure
                // handler undoes this if the page does not load.
                pageIndex++;
                setList(pageIndex);
            }
        });
        mTextProvince.setOnClickListener(this);
        mTextQuery.setOnClickListener(this);
        mTextContactOwner.setOnClickListener(this);
        mTextSms.setOnClickListener(this);
        mBtnEdit.setOnClickListener(this);
        mPeccancyInfoLayout.setVisibility(View.GONE);
        mTextTip.setVisibility(View.GONE);
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        // Callers may set the heading with the "title" extra; without it the default heading is
        // shown.
        String title = getIntent().getStringExtra("title");
        mTextTitle.setText(TextUtils.isEmpty(title) ? "车辆违章" : title);
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_province:
                // The current province text is handed to the dialog. The picked value is saved
                // under "position" so onCreate restores it next time, then shown.
                DialogUtils.provinceDialogShow(this, mTextProvince.getText().toString(), item -> {
                    ConfigUtil.saveString(sp, "position", item);
                    mTextProvince.setText(item);
                });
                break;
            case R.id.text_query:
                // Only the part after the province is typed. After trimming it must be 6 or 7
                // characters; e.g. "ab123c" passes and is sent uppercased behind the province text
                // as "AB123C".
                String carNo = mEditCarNo.getText().toString().trim();
                if (carNo.length() != 6 && carNo.length() != 7) {
                    AndTools.showToast(this, "请输入正确的车牌");
                } else {
                    findCar(mTextProvince.getText().toString().trim() + carNo.toUpperCase(Locale.getDefault()));
                }
                break;
            case R.id.text_contact_owner:
                AndTools.mobileDialog(mCarTo.getCarPhone(), this);
                break;
            case R.id.text_sms:
                // The SMS screen gets the owner's phone under "phone" and the plate under
                // "mCarNo".
                Intent sms = new Intent(this, SmsSendActivity.class);
                sms.putExtra("phone", mCarTo.getCarPhone());
                sms.putExtra("mCarNo", mCarTo.getCarNo());
                startActivity(sms);
                break;
            case R.id.btn_edit:
                Intent edit = new Intent(this, VehicleEditActivity.class);
                edit.putExtra("CarTo", mCarTo);
                // Request code 1 is what onActivityResult checks before looking the car up again.
                startActivityForResult(edit, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for request 1 with RESULT_OK and a "carNo" extra. It looks up the returned
        // plate so the screen shows the edited record; a cancelled edit leaves the screen as it
        // was.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getStringExtra("carNo") != null) {
            findCar(data.getStringExtra("carNo"));
        }
    }

    /**
     * On a found car it replaces mCarTo, shows the owner, wipes the previous car's rows and loads
     * page 0. Otherwise it clears mCarTo and shows the server's message or a not-found text.
     */
    private void findCar(String carNo) {
        CarApi api = ApiClient.create(CarApi.class);
        CarFindParam param = new CarFindParam();
        param.setUserSid(mUserHelper.getSid());
        param.setCarNo(carNo);
        api.findCar(param, new HttpCallback<MessageTo<CarTo>>(this) {
            @Override
            public void success(MessageTo<CarTo> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                    mCarTo = msg.getData();
                    mTextTip.setVisibility(View.GONE);
                    mPeccancyInfoLayout.setVisibility(View.VISIBLE);
                    mTextOwnerName.setText(TextUtils.isEmpty(mCarTo.getCarOwner()) ? "暂无" : mCarTo.getCarOwner());
                    mTextOwnerPhone.setText(TextUtils.isEmpty(mCarTo.getCarPhone()) ? "暂无" : mCarTo.getCarPhone());
                    // Shows 0 until violationHistory returns the real total.
                    mTextFailStopNumber.setText("违停记录：0次");
                    // Clearing here keeps the previous car's rows off screen while page 0 loads.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    pageIndex = 0;
                    setList(pageIndex);
                } else {
                    // With mCarTo null, a later refresh or load-more only ends the spinner in
                    // setList instead of querying.
                    mCarTo = null;
                    mPeccancyInfoLayout.setVisibility(View.GONE);
                    mTextTip.setVisibility(View.VISIBLE);
                    mTextTip.setText(msg != null && !TextUtils.isEmpty(msg.getMessage()) ? msg.getMessage() : "未查询到该车辆");
                }
            }
        });
    }

    /**
     * The final page is captured by both callbacks, so they can tell a first page from an appended
     * one.
     */
    private void setList(final int page) {
        if (mCarTo == null) {
            // Ends the pull or load-more animation, which would otherwise keep running with no
            // request made.
            mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            return;
        }
        CarApi api = ApiClient.create(CarApi.class);
        CarViolationHistoryParam param = new CarViolationHistoryParam();
        param.setUserSid(mUserHelper.getSid());
        param.setCarNo(mCarTo.getCarNo());
        param.setPageIndex(page);
        api.violationHistory(param, new HttpCallback<MessageTo<List<CarViolationTo>>>(this) {
            @Override
            public void success(MessageTo<List<CarViolationTo>> msg, Response response) {
                // Called before any check, so the spinner stops whatever the server answered.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (msg != null && msg.getSuccess() == 0) {
                    // Page 0 replaces the rows; later pages are appended.
                    if (page == 0)
                        mList.clear();
                    if (msg.getData() != null)
                        mList.addAll(msg.getData());
                    // A full page means there may be more. 10 rows enable load-more, while 7 rows
                    // or no data disable it. A last page of exactly 10 costs one extra request.
                    mPullLoadMoreRecyclerView.setHasMore(msg.getData() != null && msg.getData().size() >= 10);
                    mAdapter.notifyDataSetChanged();
                    // The count is the server's total, not mList's size, so it is right before all
                    // pages are loaded.
                    mTextFailStopNumber.setText("违停记录：" + msg.getTotal() + "次");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // Steps back only if pageIndex still names this page. If page 3 fails it returns
                // to 2, so the next load-more asks for 3 again. A refresh that reset it to 0
                // meanwhile is left alone, and page 0 is never rolled back.
                if (page > 0 && pageIndex == page)
                    pageIndex--;
                super.failure(error);
            }
        });
    }
}
