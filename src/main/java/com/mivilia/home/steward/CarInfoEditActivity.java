/*
 * Adds or edits a car record tied to a room. onCreate binds the views, reads the car, room number,
 * community id and mode from the launching Intent, fills the form from the car and builds the year
 * picker. Brand and model lists come from a remote config fetched on each tap. The result fills a
 * shared list, and a Handler message then builds and shows a wheel picker. Save checks the phone
 * and year, then posts the form to updateCarInfo. Both save and delete return to
 * TableManagerActivity with the room object passed back.
 */
package com.mivilia.home.steward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CarApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarParam;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.ihome.module.room.StewardRoomTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 文件描述： 车辆信息编辑界面
 */

public class CarInfoEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The views below are bound by ButterKnife.inject in onCreate, so they are null until that
     * call.
     */
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.car_owner)
    protected EditText mCarOwner;
    @InjectView(R.id.phone_number)
    protected EditText mPhoneNumber;
    @InjectView(R.id.car_brand)
    protected TextView mCarBrand;
    @InjectView(R.id.car_no)
    protected TextView carNo;
    @InjectView(R.id.car_model)
    protected TextView carModel;
    @InjectView(R.id.car_year)
    protected TextView carYear;
    @InjectView(R.id.car_park_number)
    protected TextView mCarParkNumber;
    @InjectView(R.id.car_park)
    protected TextView mCarPark;
    @InjectView(R.id.layout_car_park_lease)
    protected RelativeLayout mLayoutCarParkLease;
    @InjectView(R.id.car_park_lease)
    protected TextView mCarParkLease;
    @InjectView(R.id.btn_save)
    protected Button mButtonSave;
    @InjectView(R.id.layout_car_brand)
    protected RelativeLayout mLayoutCarBrand;
    @InjectView(R.id.layout_car_year)
    protected RelativeLayout mLayoutCarYear;
    /**
     * Bound to layout_member_role, but tapping it opens the model picker (type 2) in onClick.
     */
    @InjectView(R.id.layout_member_role)
    protected RelativeLayout mLayoutCarModel;

    private String sRoomNo; //房间号
    private String sApartmentSid; //小区ID
    private OptionsPickerView ppOptions;//品牌选择器
    private OptionsPickerView xhOptions;//型号选择器

    /**
     * Built once in initDatePicker and shown from the year row; its chosen date is written into
     * carYear.
     */
    private TimePickerView rqDatePicker;
    /**
     * Car passed in by the caller and may be null, in which case initData leaves the form as laid
     * out. saveCarInformation copies its images, and deleteCarInformation uses its number, brand
     * and year.
     */
    private CarTo carTo;
    /**
     * Not read here; it is handed unchanged to TableManagerActivity after a save or delete.
     */
    private StewardRoomTo mStewardRoomTo;

    /**
     * Mode from the Intent extra "type": 1 means editing (edit title and delete menu), and any
     * other value, including the default -1, means adding.
     */
    private int type = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_edit);
        // Must run before the helpers below, since every one of them touches injected views.
        ButterKnife.inject(this);
        //初始化toolbar
        setToolBar();
        //初始化view
        initView();
        //获取上个界面传递的数据
        getIntentData();
        //初始化界面数据
        initData();
        //初始化界面日期控件
        initDatePicker();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The default title is blanked because mTextTitle shows the screen title; the up arrow is
        // handled in onOptionsItemSelected through android.R.id.home.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mButtonSave.setOnClickListener(this);
        mLayoutCarBrand.setOnClickListener(this);
        mLayoutCarYear.setOnClickListener(this);
        mLayoutCarModel.setOnClickListener(this);
    }

    private void getIntentData() {
        carTo = (CarTo) getIntent().getSerializableExtra("CarTo");
        sRoomNo = getIntent().getStringExtra("RoomNo");
        sApartmentSid = getIntent().getStringExtra("ApartmentSid");
        mStewardRoomTo = (StewardRoomTo) getIntent().getSerializableExtra("stewardRoomTo");
        // Must be read here, before the menu is created, because onCreateOptionsMenu depends on
        // it.
        type = getIntent().getIntExtra("type", -1);

        if (type == 1) {
            mTextTitle.setText("编辑车辆");
        } else {
            mTextTitle.setText("添加车辆");
        }
    }

    /**
     * Copies only non-empty car fields, so blank ones keep the layout defaults. Only the first
     * parking place is shown.
     */
    private void initData() {
        if (carTo != null) {
            if (!TextUtils.isEmpty(carTo.getCarNo())) {
                carNo.setText(carTo.getCarNo());
            }
            if (!TextUtils.isEmpty(carTo.getCarModel())) {
                carModel.setText(carTo.getCarModel());
            }
            if (!TextUtils.isEmpty(carTo.getCarYear())) {
                carYear.setText(carTo.getCarYear());
            }
            if (!TextUtils.isEmpty(carTo.getCarBrand())) {
                mCarBrand.setText(carTo.getCarBrand());
            }
            if (!TextUtils.isEmpty(carTo.getCarPhone())) {
                mPhoneNumber.setText(carTo.getCarPhone());
            }
            if (!TextUtils.isEmpty(carTo.getCarOwner())) {
                mCarOwner.setText(carTo.getCarOwner());
            }

            // Parking status is compared by its string form: "2" shows 购买 and hides the lease row,
            // "0" shows 临停, and any other or null status shows 无.
            if (carTo.getCarPlaces() != null && carTo.getCarPlaces().size() > 0) {
                if (carTo.getCarPlaces().get(0) != null) {
                    if (!TextUtils.isEmpty(carTo.getCarPlaces().get(0).getPlaceNo())) {
                        mCarParkNumber.setText(carTo.getCarPlaces().get(0).getPlaceNo());
                    } else {
                        mCarParkNumber.setText("无");
                    }

                    if (carTo.getCarPlaces().get(0).getPlaceStatus() != null) {
                        if (carTo.getCarPlaces().get(0).getPlaceStatus().toString().equals("2")) {
                            mCarPark.setText("购买");
                            mLayoutCarParkLease.setVisibility(View.GONE);
                        } else if (carTo.getCarPlaces().get(0).getPlaceStatus().toString().equals("1")) {
                            mCarPark.setText("租赁");
                            mLayoutCarParkLease.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotBlank(carTo.getCarPlaces().get(0).getEndDate())) {
                                mCarParkLease.setText(carTo.getCarPlaces().get(0).getEndDate());
                            } else {
                                mCarParkLease.setText("无");
                            }
                        } else if (carTo.getCarPlaces().get(0).getPlaceStatus().toString().equals("0")) {
                            mCarPark.setText("临停");
                            mLayoutCarParkLease.setVisibility(View.GONE);
                        } else {
                            mCarPark.setText("无");
                            mLayoutCarParkLease.setVisibility(View.GONE);
                        }
                    } else {
                        mCarPark.setText("无");
                        mLayoutCarParkLease.setVisibility(View.GONE);
                    }
                } else {
                    // In this branch and the next, the lease row keeps whatever visibility the
                    // layout gave it.
                    mCarParkNumber.setText("无");
                    mCarPark.setText("无");
                }
            } else {
                mCarParkNumber.setText("无");
                mCarPark.setText("无");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (type == 1) {
            // Delete applies only to an existing car, so the menu is inflated only in edit mode.
            getMenuInflater().inflate(R.menu.menu_delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_delete://删除
                deleteCarInformation();
                break;

            default:
                break;
        }
        // Every item, including those handled above, is still passed on to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_save:
                // checking() returns true when input is invalid, so the save runs only when it
                // returns false.
                if (!checking()) {
                    //保存车辆信息
                    saveCarInformation();
                }
                break;
            case R.id.layout_member_role://车辆模型
                // The config fetch starts on a new thread. The list reaches the picker through
                // handler message 2 (message 1 for brands).
                new Thread() {
                    @Override
                    public void run() {
                        vehicleBrandAndModelDialogShow(2);
                    }
                }.start();
                break;
            case R.id.layout_car_brand://车辆品牌
                new Thread() {
                    @Override
                    public void run() {
                        vehicleBrandAndModelDialogShow(1);
                    }
                }.start();
                break;
            case R.id.layout_car_year://车辆年份
                AndTools.popupoutMethodWindow(this);
                // The picker is null only if initDatePicker has not run yet; onCreate builds it
                // before any click can arrive.
                if (rqDatePicker != null) {
                    rqDatePicker.show();
                }
                break;
        }
    }

    /**
     * Returns true and shows a toast at the first invalid field. An empty phone passes, but a
     * non-empty one must match AndTools.regexPhone. A non-empty year is parsed by
     * DateUtil.getFormatDateLongTime2 and rejected when it is later than now.
     */
    private boolean checking() {
        if (!TextUtils.isEmpty(mPhoneNumber.getText().toString().trim())
                && !AndTools.regexPhone(mPhoneNumber.getText().toString().trim())) {
            AndTools.showToast(getThisContext(), "请输入正确的手机号");
            return true;
        }

        if (!TextUtils.isEmpty(carYear.getText().toString().trim())) {
            String dateStr = carYear.getText().toString().trim();
            if (dateStr == null || dateStr.length() == 0) {
                AndTools.showToast(this, "请选择正确的购车年份");
                return true;
            } else {
                Date date = DateUtil.getFormatDateLongTime2(dateStr);
                if (date.after(new Date())) {
                    AndTools.showToast(this, "请选择正确的购车年份");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除车辆信息
     */
    private void deleteCarInformation() {
        // The car is identified by the original carTo values, not the edited form, together with
        // the user, room and community.
        CarApi api = ApiClient.create(CarApi.class);
        CarParam param = new CarParam();
        param.setCarNo(carTo.getCarNo());
        param.setCarBrand(carTo.getCarBrand());
        param.setCarYear(carTo.getCarYear());
        param.setUserSid(mUserHelper.getSid());
        param.setRoomNo(sRoomNo);
        param.setApartmentSid(sApartmentSid);

        // A progress dialog covers the request and is closed in both callbacks.
        // dismissAllowingStateLoss avoids an exception if the activity state was already saved.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.delRoomCar(param, new HttpCallback<MessageTo<Void>>(this) {
            @Override
            public void success(MessageTo<Void> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // getSuccess() of 0 means success. Otherwise the server message, or null when msg
                // itself is null, is shown as a toast.
                if (msg != null && msg.getSuccess() == 0) {
                    Intent intent = new Intent(getThisContext(), TableManagerActivity.class);
                    intent.setClass(getThisContext(), TableManagerActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing TableManagerActivity forward and
                    // finishes the activities above it, including this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("StewardRoomTo", mStewardRoomTo);
                    startActivity(intent);
                } else AndTools.showToast(getThisContext(), (msg != null ? msg.getMessage() : null));
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * 保存车辆信息
     */
    private void saveCarInformation() {
        // The same updateCarInfo call serves both add and edit. It sends the current form text,
        // with only carNo trimmed. Images come from carTo because this screen has no image field.
        CarApi api = ApiClient.create(CarApi.class);
        CarParam param = new CarParam();
        param.setUserSid(mUserHelper.getSid());
        param.setApartmentSid(sApartmentSid);
        param.setCarOwner(mCarOwner.getText().toString());
        param.setCarPhone(mPhoneNumber.getText().toString());
        param.setCarBrand(mCarBrand.getText().toString());
        param.setCarModel(carModel.getText().toString());
        param.setCarNo(carNo.getText().toString().trim());
        param.setCarYear(carYear.getText().toString());
        param.setRoomNo(sRoomNo);
        param.setCarImages(carTo.getCarImages());

        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.updateCarInfo(param, new HttpCallback<MessageTo<CarTo>>(this) {
            @Override
            public void success(MessageTo<CarTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    Intent intent = new Intent(getThisContext(), TableManagerActivity.class);
                    intent.setClass(getThisContext(), TableManagerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("StewardRoomTo", mStewardRoomTo);
                    startActivity(intent);
                } else AndTools.showToast(getThisContext(), (msg != null ? msg.getMessage() : null));
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * 型号选择框
     *
     * @param model
     */
    private void showModel(String[] model) {
        // Clearing first stops repeated taps from appending duplicates. The picker itself is built
        // later in handleMessage, case 2.
        categoryDialog_xh.clear();
        Collections.addAll(categoryDialog_xh, model);
        Message msgHandler = Message.obtain();
        msgHandler.what = 2;
        handler.sendMessage(msgHandler);
    }

    /**
     * 品牌选择
     *
     * @param brand
     */
    private void showBrand(String[] brand) {
        // Same flow as showModel, but it fills the brand list and sends message 1.
        categoryDialog_pp.clear();
        Collections.addAll(categoryDialog_pp, brand);
        Message msgHandler = Message.obtain();
        msgHandler.what = 1;
        handler.sendMessage(msgHandler);
    }

    /**
     * 车辆品牌、型号选择框
     *
     * @param type
     */
    private void vehicleBrandAndModelDialogShow(final int type) {
        // The whole config table is fetched on every tap: row 1 supplies brands for type 1, and
        // row 2 supplies models for type 2. Any other type is ignored.
        CarApi api = ApiClient.create(CarApi.class);
        api.loadConfig(new HttpCallback<MessageTo<String[][]>>(this) {
            @Override
            public void success(MessageTo<String[][]> msg, Response response) {
                if (msg != null && msg.getSuccess() == 0) {
                    String[][] data = msg.getData();
                    if (type == 1) {
                        String[] array = data[1];
                        showBrand(array);
                    } else if (type == 2) {
                        String[] array = data[2];
                        showModel(array);
                    }
                } else {
                    AndTools.showToast(getThisContext(), (msg != null ? msg.getMessage() : null));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * 车辆年份选择框
     */
    private void carYearDialogShow() {
        // Writes the picked item straight into carYear, with no range check of its own.
        DialogUtils.selectBirthDay(this, item -> carYear.setText(item));
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard for the focused view first, so it does not stay open after the screen
        // closes.
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackPressed and consumed; other keys are passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //品牌、型号列表
    private ArrayList<String> categoryDialog_pp = new ArrayList<>();
    /**
     * Shared with the picker callbacks, which read them by the selected index.
     */
    private ArrayList<String> categoryDialog_xh = new ArrayList<>();

    /**
     * Message 1 builds and shows the brand picker, and message 2 the model picker. A new picker is
     * built on each message, so it always reflects the list just loaded.
     */
    @SuppressWarnings("unchecked")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://品牌
                    ppinitOptionPicker(categoryDialog_pp);
                    AndTools.popupoutMethodWindow(CarInfoEditActivity.this);
                    if (ppOptions != null) {
                        ppOptions.show();
                    }
                    break;

                case 2://型号
                    xhinitOptionPicker(categoryDialog_xh);
                    AndTools.popupoutMethodWindow(CarInfoEditActivity.this);
                    if (xhOptions != null) {
                        xhOptions.show();
                    }
                    break;
            }

        }
    };

    /**
     * 品牌选择框初始化
     *
     * @param data
     */
    private void ppinitOptionPicker(ArrayList<String> data) {
        // The select callback gets the chosen index as options1. For example, index 3 writes
        // data.get(3) into mCarBrand. The layout's confirm button calls returnData, which fires
        // that callback, and then dismisses the picker.
        ppOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = data.get(options1);
            mCarBrand.setText(tx);
        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    //设置确定按钮监听
                    tvSubmit.setOnClickListener(v1 -> {
                        ppOptions.returnData();
                        ppOptions.dismiss();
                    });
                    //设置取消按钮监听
                    ivCancel.setOnClickListener(v12 -> ppOptions.dismiss());
                }
        ).isDialog(false)
                .build();
        ppOptions.setPicker(data);
    }

    /**
     * 型号选择框初始化
     *
     * @param data
     */
    private void xhinitOptionPicker(ArrayList<String> data) {
        // Same wiring as the brand picker, but the chosen entry goes into carModel.
        xhOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = data.get(options1);
            carModel.setText(tx);
        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    //设置确定按钮监听
                    tvSubmit.setOnClickListener(v1 -> {
                        xhOptions.returnData();
                        xhOptions.dismiss();
                    });
                    //设置取消按钮监听
                    ivCancel.setOnClickListener(v12 -> xhOptions.dismiss());
                }
        ).isDialog(false)
                .build();
        xhOptions.setPicker(data);
    }

    /**
     * 时间选择框初始化
     */
    private void initDatePicker() {
        // The selectable range runs from 1900 up to the current date, and today is preselected.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 0);
        startDate.set(1900, 0, 0);
        // Confirm writes the date as yyyy-MM-dd into carYear, which checking() later parses back
        // and compares with now.
        rqDatePicker = new TimePickerBuilder(this, (date, v) -> carYear.setText(DateUtil.getDateTimeFormat("yyyy-MM-dd", date))).
                setDate(selectedDate).
                setRangDate(startDate, endDate).
                setLayoutRes(R.layout.wheel_date_picker_new, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_add);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
                    //设置确定按钮监听
                    tvSubmit.setOnClickListener(v1 -> {
                        rqDatePicker.returnData();
                        rqDatePicker.dismiss();
                    });
                    //设置取消按钮监听
                    ivCancel.setOnClickListener(v12 -> rqDatePicker.dismiss());
                }).setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xff24AD9D)
                .build();
    }
}
