/*
 * Shows one visitor booking handed over in the launching Intent, then asks the server for the room
 * owner's name and phone. onCreate binds the views, sets up the toolbar, reads the booking into
 * mBookTo and fills the visitor fields. initData always ends by calling loadOwnerInfo, which keeps
 * a progress dialog up until the request answers. Visitor and owner phone fields that hold a
 * number open the dialer, taking the number from the view's tag rather than from the booking.
 */
package com.mivilia.home.visit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.RoomOwnerQueryParam;
import com.mivilia.ihome.module.room.RoomOwnerTo;
import com.mivilia.ihome.module.visitor.VisitorBookTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VisitorDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_detail);
        // Must run before setToolBar and initView, since both use fields that only this call
        // assigns; before it they are still null.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        // initIntent has to come before initData, because initData reads mBookTo and would see
        // only null otherwise.
        initIntent();
        initData();
    }

    /**
     * The injected fields are package-private because the generated ViewInjector in the same
     * package assigns them directly; making them private would stop it compiling.
     */
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_label2)
    TextView mTextLabel;
    @InjectView(R.id.gridView)
    GridView mGridView;
    @InjectView(R.id.text_visitor_enter)
    AppCompatTextView mTextVisitorEnter;
    @InjectView(R.id.text_room_no)
    AppCompatTextView mTextRoomNo;
    @InjectView(R.id.text_visitor_name)
    AppCompatTextView mTextVisitorName;
    @InjectView(R.id.text_visitor_phone)
    AppCompatTextView mTextVisitorPhone;
    @InjectView(R.id.text_car_no)
    AppCompatTextView mTextCarNo;

    @InjectView(R.id.layout_image)
    LinearLayout mLayoutImage;
    @InjectView(R.id.text_host_name)
    AppCompatTextView mTextHostName;
    @InjectView(R.id.text_host_phone)
    AppCompatTextView mTextHostPhone;


    /**
     * Booking read from the Intent by initIntent; it stays null when the extra is missing, and
     * initData then skips all visitor fields.
     */
    private VisitorBookTo mBookTo;
    private static String TAG = VisitorDetailActivity.class.getSimpleName();
    /**
     * Created only in initData and only when the booking lists images; stays null otherwise.
     */
    private ImageAdapter mImageAdapter = null;

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The title is left blank because mTextTitle in the layout shows the apartment name
        // instead.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // This setter is restricted API, hence the annotation on the method; the up arrow it
            // enables reaches onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    private void initView() {
        mTextLabel.setText("上传图片");
    }

    private void initIntent() {
        // The key must match the one the sending screen uses; getSerializableExtra yields null
        // when it is absent, and a different type under that key makes the cast throw.
        mBookTo = (VisitorBookTo) this.getIntent().getSerializableExtra("VisitorBookTo");

    }

    private void initData() {
        if (mBookTo != null) {
            mTextTitle.setText(mBookTo.getApartmentName());
            mTextVisitorEnter.setText(mBookTo.getEntryDoor());
            // A room number of "0" counts as no room: "0" shows blank, "1203" shows as is.
            if (mBookTo.getRoomNo() != null && !mBookTo.getRoomNo().equals("0")) {
                mTextRoomNo.setText(mBookTo.getRoomNo());
            } else {
                mTextRoomNo.setText("");
            }
            mTextVisitorName.setText(mBookTo.getVisitorName());
            // Only a non-empty number gets the arrow and a listener; the number goes in the tag so
            // the listener reads it from the clicked view.
            if (!TextUtils.isEmpty(mBookTo.getVisitorTel())) {
                mTextVisitorPhone.setText(mBookTo.getVisitorTel());
                mTextVisitorPhone.setTag(mBookTo.getVisitorTel());
                mTextVisitorPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_black, 0);
                mTextVisitorPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
                        startActivity(intent);
                    }
                });
            }
            if (!TextUtils.isEmpty(mBookTo.getVisitorPlateNo())) {
                mTextCarNo.setText(mBookTo.getVisitorPlateNo());
            }
            if (!TextUtils.isEmpty(mBookTo.getImages())) {
                mLayoutImage.setVisibility(View.VISIBLE);
                // Image paths are joined with ";", so "a.jpg;b.jpg" gives two grid items;
                // String.split drops trailing empty pieces, so "a.jpg;" gives one.
                String[] path = mBookTo.getImages().split(";");
                mImageAdapter = new ImageAdapter(this);
                mImageAdapter.setVisible(true);
                mImageAdapter.setList(path);
                mGridView.setAdapter(mImageAdapter);
                mImageAdapter.notifyDataSetChanged();
            } else {
                mLayoutImage.setVisibility(View.GONE);
            }
        }
        // Runs after the booking fields are filled, so owner details arrive last and from the
        // network.
        loadOwnerInfo();
    }

    /**
     * 获取主人姓名电话
     */
    private void loadOwnerInfo() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomOwnerQueryParam param = new RoomOwnerQueryParam();
        // The owner is looked up by the booking's apartment sid and room number, including a "0"
        // room that the screen shows as blank.
        param.setApartmentSid(mBookTo.getApartmentSid());
        param.setRoomNo(mBookTo.getRoomNo());
        // Shown before the request starts and dismissed in both success and failure.
        // dismissAllowingStateLoss avoids an exception when the answer arrives after the activity
        // has saved its state.
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findRoomOwner(param, new HttpCallback<MessageTo<RoomOwnerTo>>() {
            @SuppressLint("NewApi")
            @Override
            public void success(MessageTo<RoomOwnerTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the call worked; any other value, or a null message,
                // goes to the toast branch.
                if (msg != null && msg.getSuccess() == 0) {
                    if (msg.getData() != null) {
                        if (!TextUtils.isEmpty(msg.getData().getOwnerName())) {
                            mTextHostName.setText(msg.getData().getOwnerName());
                        }
                        // With a phone number the field gets the arrow icon; without one the icon
                        // is cleared so the row no longer looks tappable.
                        if (!TextUtils.isEmpty(msg.getData().getOwnerPhone())) {
                            mTextHostPhone.setText(msg.getData().getOwnerPhone());
                            mTextHostPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_black, 0);
                            mTextHostPhone.setTag(msg.getData().getOwnerPhone());
                        } else {
                            mTextHostPhone.setTag("");
                            mTextHostPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

                        }
                        mTextHostPhone.setTag(msg.getData().getOwnerPhone());
                        // The listener reads the tag at click time and dials only when it is
                        // non-empty, so a missing owner phone (null or "") makes a tap do nothing.
                        mTextHostPhone.setOnClickListener(view -> {
                            String phone = (String) view.getTag();
                            if (!TextUtils.isEmpty(phone)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // Shows the server's message, or passes null when the whole response was null.
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // After closing the dialog, the rest of the error handling is left to
                // HttpCallback.
                super.failure(error);
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the back key; the event is still handed to super
            // afterwards.
            case android.R.id.home: {
                this.onBackPressed();
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
