/*
 * Looks up a car by its plate (province picked from a grid, the rest typed): CarApi.findCar gives
 * the owner, the owner's rooms, the car's parking places and photos, and CarApi.violationHistory
 * the number of parking violations. From the result the owner is dialled, the car record edited
 * (VehicleEditActivity, which returns the plate to look up again) and a violation recorded
 * (RecordVehiclePeccancyActivity).
 */
package com.mivilia.home.vehicle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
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
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.vehicle.adapter.VehiclePlaceAdapter;
import com.mivilia.home.vehicle.adapter.VehicleRoomAdapter;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarFindParam;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.ihome.module.car.CarViolationHistoryParam;
import com.mivilia.ihome.module.car.CarViolationTo;
import com.mivilia.library.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.client.Response;

/**
 * mCarTo, the car found last, is used by the contact, edit and record buttons. From it three lists
 * are filled: rooms and parking places through their adapters, and photo keys through mImageList.
 * Clicks on the province, query, edit, contact and add-violation views are dispatched by id.
 */
public class VehicleQueryActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_province)
    AppCompatTextView mTextProvince;
    @InjectView(R.id.edit_car_no)
    AppCompatEditText mEditCarNo;
    @InjectView(R.id.text_query)
    AppCompatTextView mTextQuery;
    @InjectView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @InjectView(R.id.btn_edit)
    AppCompatButton mButtonEdit;
    @InjectView(R.id.text_tip)
    AppCompatTextView mTextTip;
    @InjectView(R.id.text_fail_stop_number)
    AppCompatTextView mTextFailStopNumber;
    @InjectView(R.id.text_add_fail_stop_number)
    AppCompatTextView mTextAddFailStopNumber;
    @InjectView(R.id.text_owner_name)
    AppCompatTextView mTextOwnerName;
    @InjectView(R.id.text_owner_phone)
    AppCompatTextView mTextOwnerPhone;
    @InjectView(R.id.text_contact_owner)
    AppCompatTextView mTextContactOwner;
    @InjectView(R.id.recycler_view_room)
    RecyclerView mRecyclerViewRoom;
    @InjectView(R.id.recycler_view_place)
    RecyclerView mRecyclerViewPlace;
    @InjectView(R.id.text_label2)
    TextView mTextLabel;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.layout_place)
    RelativeLayout mLayoutPlace;
    @InjectView(R.id.layout_room)
    RelativeLayout mLayoutRoom;
    @InjectView(R.id.layout_image)
    LinearLayout mLayoutImage;
    @InjectView(R.id.layout_fail_stop)
    RelativeLayout mLayoutFailStop;
    @InjectView(R.id.img_visitor_chapter)
    ImageView mImgVisitorChapter;

    private VehicleRoomAdapter mRoomAdapter;
    private VehiclePlaceAdapter mPlaceAdapter;
    private ImageAdapter mImageAdapter;
    /**
     * Handed to mImageAdapter in onCreate. showCar refills it in place and then notifies the
     * adapter.
     */
    private final List<String> mImageList = new ArrayList<>();
    /** The car shown; null before a car is found. */
    private CarTo mCarTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_query);
        ButterKnife.inject(this);
        setToolBar();
        // The province last picked in the dialog is read back from the "position" key it is saved
        // under. An empty value keeps the layout's text.
        String province = ConfigUtil.getString(sp, "position", "");
        if (!TextUtils.isEmpty(province))
            mTextProvince.setText(province);
        mRoomAdapter = new VehicleRoomAdapter(this);
        mRecyclerViewRoom.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRoom.setAdapter(mRoomAdapter);
        mPlaceAdapter = new VehiclePlaceAdapter(this);
        mRecyclerViewPlace.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewPlace.setAdapter(mPlaceAdapter);
        mImageAdapter = new ImageAdapter(this);
        mImageAdapter.setVisible(true);
        mImageAdapter.setList(mImageList);
        mGridView.setAdapter(mImageAdapter);
        mTextProvince.setOnClickListener(this);
        mTextQuery.setOnClickListener(this);
        mButtonEdit.setOnClickListener(this);
        mTextContactOwner.setOnClickListener(this);
        mTextAddFailStopNumber.setOnClickListener(this);
        // Only the search row shows until findCar answers; then either the scroll view or the tip
        // becomes visible.
        mNestedScrollView.setVisibility(View.GONE);
        mTextTip.setVisibility(View.GONE);
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mTextTitle.setText("车辆查询");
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
                // The pick is saved under "position" so onCreate shows it next time, then it is
                // put in the field.
                DialogUtils.provinceDialogShow(this, mTextProvince.getText().toString(), item -> {
                    ConfigUtil.saveString(sp, "position", item);
                    mTextProvince.setText(item);
                });
                break;
            case R.id.text_query:
                // The typed part must be 6 or 7 characters after trimming. A 5-character entry
                // only shows a toast, while "ab123c" becomes the province text followed by
                // "AB123C".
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
            case R.id.btn_edit:
                Intent edit = new Intent(this, VehicleEditActivity.class);
                edit.putExtra("CarTo", mCarTo);
                // Request code 1 ties the edit result to onActivityResult.
                startActivityForResult(edit, 1);
                break;
            case R.id.text_add_fail_stop_number:
                // Started without asking for a result, so this screen does not reload after a
                // violation is recorded.
                Intent record = new Intent(this, RecordVehiclePeccancyActivity.class);
                record.putExtra("CarTo", mCarTo);
                startActivity(record);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit returns the plate under "carNo", which is looked up again so the shown
        // record matches the edit. Any other result is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getStringExtra("carNo") != null) {
            findCar(data.getStringExtra("carNo"));
        }
    }

    /**
     * A found car goes to showCar. An error code, a null reply or no data instead clears mCarTo,
     * hides the details and shows the server's message or a not-found text.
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
                    showCar(msg.getData());
                } else {
                    mCarTo = null;
                    mNestedScrollView.setVisibility(View.GONE);
                    mTextTip.setVisibility(View.VISIBLE);
                    mTextTip.setText(msg != null && !TextUtils.isEmpty(msg.getMessage()) ? msg.getMessage() : "未查询到该车辆");
                }
            }
        });
    }

    /**
     * Fills every section from one car; rooms, places and photos are each hidden when empty. The
     * violation count is then fetched by a separate request.
     */
    private void showCar(CarTo carTo) {
        mCarTo = carTo;
        mTextTip.setVisibility(View.GONE);
        mNestedScrollView.setVisibility(View.VISIBLE);
        mTextOwnerName.setText(TextUtils.isEmpty(carTo.getCarOwner()) ? "暂无" : carTo.getCarOwner());
        mTextOwnerPhone.setText(TextUtils.isEmpty(carTo.getCarPhone()) ? "暂无" : carTo.getCarPhone());
        // A null or empty room list hides the header and list and gives the adapter a fresh empty
        // list, so the previous car's rooms are not left behind. Places follow the same rule
        // below.
        boolean hasRooms = carTo.getRooms() != null && !carTo.getRooms().isEmpty();
        mLayoutRoom.setVisibility(hasRooms ? View.VISIBLE : View.GONE);
        mRecyclerViewRoom.setVisibility(hasRooms ? View.VISIBLE : View.GONE);
        mRoomAdapter.setList(hasRooms ? carTo.getRooms() : new ArrayList<>());
        boolean hasPlaces = carTo.getCarPlaces() != null && !carTo.getCarPlaces().isEmpty();
        mLayoutPlace.setVisibility(hasPlaces ? View.VISIBLE : View.GONE);
        mRecyclerViewPlace.setVisibility(hasPlaces ? View.VISIBLE : View.GONE);
        mPlaceAdapter.setList(hasPlaces ? carTo.getCarPlaces() : new ArrayList<>());
        // Photo keys arrive as one ';'-separated string and blanks are dropped. "a;;b;" yields two
        // keys; an empty string yields none, which hides the photo section.
        mImageList.clear();
        if (!TextUtils.isEmpty(carTo.getCarImages())) {
            for (String key : carTo.getCarImages().split(";")) {
                if (!TextUtils.isEmpty(key))
                    mImageList.add(key);
            }
        }
        mLayoutImage.setVisibility(mImageList.isEmpty() ? View.GONE : View.VISIBLE);
        mImageAdapter.notifyDataSetChanged();
        // Reset so the previous car's count is not shown while the request runs.
        mTextFailStopNumber.setText("违停记录：0次");
        CarApi api = ApiClient.create(CarApi.class);
        CarViolationHistoryParam param = new CarViolationHistoryParam();
        param.setUserSid(mUserHelper.getSid());
        param.setCarNo(carTo.getCarNo());
        // Only the total is read from this reply; its rows are not used here.
        api.violationHistory(param, new HttpCallback<MessageTo<List<CarViolationTo>>>(this) {
            @Override
            public void success(MessageTo<List<CarViolationTo>> msg, Response response) {
                // An error code or a failed call leaves the count at 0.
                if (msg != null && msg.getSuccess() == 0) {
                    mTextFailStopNumber.setText("违停记录：" + msg.getTotal() + "次");
                }
            }
        });
    }
}
