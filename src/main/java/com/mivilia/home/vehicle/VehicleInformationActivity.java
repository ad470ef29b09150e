/*
 * A car found by VehicleManagementActivity (or saved by EditorVehicleInformationActivity), passed
 * as the "carInfo" extra: owner, photo, the owner's rooms and the car's parking places, and the
 * number of parking violations (CarApi.violationHistory). From here the owner is dialled, a
 * violation recorded (RecordVehiclePeccancyActivity) and the record edited
 * (EditorVehicleInformationActivity).
 */
package com.mivilia.home.vehicle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CarApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.vehicle.adapter.VehicleCarInfoAdapter;
import com.mivilia.home.vehicle.adapter.VehicleHouseInfoAdapter;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.ihome.module.car.CarViolationHistoryParam;
import com.mivilia.ihome.module.car.CarViolationTo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/**
 * Displays one car record from the launching intent. onCreate binds the views, reads the record,
 * wires three buttons to this Activity's onClick, and calls showCar. showCar fills the fields and
 * lists and then requests the violation count asynchronously.
 */
public class VehicleInformationActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    /**
     * Holds the violation count: it starts at 0 and is replaced by the server's total.
     */
    @InjectView(R.id.number)
    TextView mFailStopNumber;
    @InjectView(R.id.owner_name)
    TextView mCarOwnerName;
    @InjectView(R.id.owner_phone)
    TextView mOwnerTelephone;
    @InjectView(R.id.car_icon)
    ImageView mCarImages;
    @InjectView(R.id.relativeLayout)
    RelativeLayout mHistoryRecord;
    @InjectView(R.id.place_info)
    RelativeLayout mPlaceInformation;
    @InjectView(R.id.record)
    ImageButton mRecordStop;
    @InjectView(R.id.telephone)
    ImageButton mContactOwner;
    @InjectView(R.id.edit_information)
    Button mEditInformation;
    @InjectView(R.id.layout_house_info)
    RelativeLayout mLayoutHouseInfo;
    @InjectView(R.id.recycler_view_01)
    RecyclerView mRecyclerView01;
    @InjectView(R.id.recycler_view_02)
    RecyclerView mRecyclerView02;
    @InjectView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Set from the carInfo extra in onCreate. It must be present, because showCar and every click
     * branch call methods on it directly.
     */
    private CarTo mCarTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_information);
        // The views must be injected before setToolBar and showCar touch them.
        ButterKnife.inject(this);
        setToolBar();
        mCarTo = (CarTo) getIntent().getSerializableExtra("carInfo");
        mRecordStop.setOnClickListener(this);
        mContactOwner.setOnClickListener(this);
        mEditInformation.setOnClickListener(this);
        showCar();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is blanked and the screen title goes into mTextTitle instead.
        mToolbar.setTitle("");
        mTextTitle.setText("车辆信息");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, and the event still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCar() {
        // An empty or null owner name or phone shows the placeholder text instead.
        mCarOwnerName.setText(TextUtils.isEmpty(mCarTo.getCarOwner()) ? "暂无" : mCarTo.getCarOwner());
        mOwnerTelephone.setText(TextUtils.isEmpty(mCarTo.getCarPhone()) ? "暂无" : mCarTo.getCarPhone());
        if (!TextUtils.isEmpty(mCarTo.getCarImages())) {
            // carImages holds paths separated by ';', and only the first is shown, for example
            // "a.jpg" from "a.jpg;b.jpg", resolved through MainApplication.getImagePath.
            ImageLoader.getInstance().displayImage(MainApplication.getImagePath(mCarTo.getCarImages().split(";")[0]),
                    mCarImages, MainApplication.mCarViolationImage);
        }
        // Each section is hidden when its list is null or empty, but an adapter with an empty list
        // is still attached, so neither RecyclerView is left without an adapter.
        boolean hasRooms = mCarTo.getRooms() != null && !mCarTo.getRooms().isEmpty();
        mLayoutHouseInfo.setVisibility(hasRooms ? View.VISIBLE : View.GONE);
        VehicleHouseInfoAdapter houseAdapter = new VehicleHouseInfoAdapter(this);
        houseAdapter.setList(hasRooms ? mCarTo.getRooms() : new ArrayList<>());
        mRecyclerView01.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView01.setAdapter(houseAdapter);
        boolean hasPlaces = mCarTo.getCarPlaces() != null && !mCarTo.getCarPlaces().isEmpty();
        mPlaceInformation.setVisibility(hasPlaces ? View.VISIBLE : View.GONE);
        VehicleCarInfoAdapter carAdapter = new VehicleCarInfoAdapter(this);
        carAdapter.setList(hasPlaces ? mCarTo.getCarPlaces() : new ArrayList<>());
        mRecyclerView02.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView02.setAdapter(carAdapter);
        // The count reads 0 until the request returns, and stays 0 if the response is null or
        // unsuccessful.
        mFailStopNumber.setText("0");
        CarApi api = ApiClient.create(CarApi.class);
        CarViolationHistoryParam param = new CarViolationHistoryParam();
        // The request is keyed by the logged-in user's sid and the car number.
        param.setUserSid(mUserHelper.getSid());
        param.setCarNo(mCarTo.getCarNo());
        api.violationHistory(param, new HttpCallback<MessageTo<List<CarViolationTo>>>(this) {
            @Override
            public void success(MessageTo<List<CarViolationTo>> msg, Response response) {
                // getSuccess() == 0 marks success here, and the shown number is msg.getTotal(),
                // not the size of the returned list.
                if (msg != null && msg.getSuccess() == 0) {
                    mFailStopNumber.setText(String.valueOf(msg.getTotal()));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record:
                Intent record = new Intent(this, RecordVehiclePeccancyActivity.class);
                // The violation screen receives the whole record under the key CarTo.
                record.putExtra("CarTo", mCarTo);
                startActivity(record);
                break;
            case R.id.telephone:
                // Dialling is handed to AndTools.mobileDialog with the record's phone number.
                AndTools.mobileDialog(mCarTo.getCarPhone(), this);
                break;
            case R.id.edit_information:
                Intent edit = new Intent(this, EditorVehicleInformationActivity.class);
                // The editor receives only the car number, under carNo, not the whole record.
                edit.putExtra("carNo", mCarTo.getCarNo());
                startActivity(edit);
                break;
        }
    }
}
