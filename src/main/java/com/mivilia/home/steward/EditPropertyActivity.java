/*
 * Edits the status of one room and saves it. The room arrives as a Serializable extra. The status
 * list comes from LoadHouseStatus, whose map list pairs a display name ("type") with a status
 * value ("index"). Two getHouseStatus overloads convert between a name and a value. Tapping the
 * item row loads the names on a background thread, and a main-thread Handler then opens a wheel
 * picker that writes the chosen name into mTextHouseStatus. Save sends that name back as its
 * value, along with the room's other fields unchanged. On success it returns the value under
 * "status" with RESULT_OK.
 */
package com.mivilia.home.steward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomInfoParam;
import com.mivilia.ihome.module.room.StewardRoomInfoTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @FileName:com.mivilia.home.steward.EditPropertyActivity.java
 * @Description:编辑房产
 */
public class EditPropertyActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.layout_item)
    protected RelativeLayout mLayoutItem;
    @InjectView(R.id.btn_save)
    protected Button mButtonSave;
    @InjectView(R.id.text_house_status)
    protected TextView mTextHouseStatus;

    /**
     * Set in initIntent and read by initData, for the current status, and by save, for every field
     * except status.
     */
    private StewardRoomInfoTo mStewardRoomInfoTo;
    private LoadHouseStatus mLoadHouseStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_property);
        // Fetched before initData runs, because the status lookups read its map list.
        mLoadHouseStatus = LoadHouseStatus.getOurInstance(getApplicationContext());
        ButterKnife.inject(this);
        setToolBar();
        initView();
        // initIntent must come before initData, which reads the room's current status.
        initIntent();
        initData();
    }

    private void initData() {
        mTextHouseStatus.setText(getHouseStatus(mStewardRoomInfoTo.getRoomStatus()));
    }

    private void initIntent() {
        mStewardRoomInfoTo = (StewardRoomInfoTo) getIntent().getSerializableExtra("StewardRoomInfoTo");
    }

    private void initView() {
        mLayoutItem.setOnClickListener(this);
        mButtonSave.setOnClickListener(this);
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("编辑房产");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // A blank status label blocks saving. This happens when the room's status value
                // matched no entry, or was zero or negative.
                if (TextUtils.isEmpty(mTextHouseStatus.getText().toString().trim())) {
                    AndTools.showToast(getThisContext(), "请选择状态");
                } else {
                    save();
                }
                break;
            case R.id.layout_item:
                // Loads the status names off the main thread and reports back through handler:
                // what 1 means names are available, and what 2 means the list was null or empty.
                new Thread() {
                    @Override
                    public void run() {
                        // Written here on the worker thread and read by the handler on the main
                        // thread after the message arrives.
                        categoryDialog = mLoadHouseStatus.getHouseStatusList();
                        if (categoryDialog != null) {
                            if (categoryDialog.size() != 0) {
                                Message msgHandler = Message.obtain();
                                msgHandler.what = 1;
                                handler.sendMessage(msgHandler);
                            } else {
                                Message msgHandler = Message.obtain();
                                msgHandler.what = 2;
                                handler.sendMessage(msgHandler);
                            }
                        } else {
                            Message msgHandler = Message.obtain();
                            msgHandler.what = 2;
                            handler.sendMessage(msgHandler);
                        }
                    }
                }.start();
                break;
        }
    }

    private void save() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomInfoParam param = new RoomInfoParam();
        param.setUserSid(mUserHelper.getSid());
        // Baby, elder, pet and remark values are copied unchanged from the incoming room, so only
        // the status changes on save.
        param.setRoomSid(mStewardRoomInfoTo.getRoomSid());
        param.setBabyTag(mStewardRoomInfoTo.getBabyTag());
        param.setOlderTag(mStewardRoomInfoTo.getOlderTag());
        param.setRemark(mStewardRoomInfoTo.getRemark());
        param.setPetTag(mStewardRoomInfoTo.getPetTag());
        // Converts the picked label back into its value with the name-to-value overload.
        param.setStatus(getHouseStatus(mTextHouseStatus.getText()));
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        // The progress dialog is dismissed in both callbacks. Success with code 0 returns the
        // value to the caller and closes the screen.
        dialogFragment.show(getSupportFragmentManager(), "");
        api.updateRoomInfo(param, new HttpCallback<MessageTo<StewardRoomInfoTo>>(this) {
            @Override
            public void success(MessageTo<StewardRoomInfoTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("status", getHouseStatus(mTextHouseStatus.getText()));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * 根据状态名称获取状态值
     */
    private String getHouseStatus(CharSequence s) {
        // Scans for the entry whose "type" equals s and returns its "index". For example, if s
        // equals the "type" of an entry whose "index" is "2", the result is "2".
        List<Map<String, String>> mapList = mLoadHouseStatus.getMapList();
        if (mapList.size() > 0) {
            for (Map<String, String> map : mapList) {
                String value = map.get("type");
                if (TextUtils.equals(s, value)) {
                    return map.get("index");
                }
            }
        } else {
            // An empty map list gives "0" instead of a lookup.
            return "0";
        }
        // Reached only when no entry's name matches s.
        return null;
    }


    /**
     * 根据状态值获取名称
     */
    private String getHouseStatus(int value) {
        List<Map<String, String>> mapList = mLoadHouseStatus.getMapList();
        String s = null;
        // Values of zero or below, and a missing or empty map list, all give null, which leaves
        // the status label blank.
        if (value <= 0 || mapList == null || mapList.size() <= 0) {
            return null;
        }
        for (Map<String, String> map : mapList) {
            String index = map.get("index");
            // The value is compared as text: a value of 3 matches the entry whose "index" is "3"
            // and returns its "type". No match leaves s as null.
            if (TextUtils.equals(String.valueOf(value), index)) {
                s = map.get("type");
                break;
            }
        }
        return s;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after onBackPressed runs; other keys are passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Built anew by dx_initOptionPicker each time the status list loads.
     */
    private OptionsPickerView ztOptions;
    /**
     * Filled by the background thread in onClick. It holds the names that the picker rows index
     * into.
     */
    private ArrayList<String> categoryDialog = new ArrayList<String>();

    //房产状态列表加载结果处理
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dx_initOptionPicker(categoryDialog);
                    AndTools.popupoutMethodWindow(EditPropertyActivity.this);
                    if (ztOptions != null) {
                        ztOptions.show();
                    }
                    break;
                case 2:
                    AndTools.showToast(getThisContext(), "请检查网络");
                    break;
            }
        }
    };

    /**
     * 初始化房产状态选择器
     *
     * @param data
     */
    private void dx_initOptionPicker(final ArrayList<String> data) {
        // options1 is the selected row, which indexes directly into data, the same list the picker
        // was filled with.
        ztOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = data.get(options1);
            mTextHouseStatus.setText(tx);
        }).setLayoutRes(R.layout.wheel_view_comment_new, v -> {
            TextView tvSubmit = (TextView) v.findViewById(R.id.btn_confirm);
            TextView ivCancel = (TextView) v.findViewById(R.id.btn_cancel);
            tvSubmit.setOnClickListener(v1 -> {
                // returnData comes before dismiss so that the chosen row reaches the selection
                // callback that sets the status label.
                ztOptions.returnData();
                ztOptions.dismiss();
            });
            ivCancel.setOnClickListener(v12 -> ztOptions.dismiss());
        }).isDialog(false).build();
        ztOptions.setPicker(data);
    }
}
