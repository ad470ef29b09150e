/*
 * Lets the user pick an apartment complex and a room, say whether they are the owner or a tenant,
 * and ask the server for a QR code, which is then shown as an image. Picks are made in two other
 * screens started for a result, and onActivityResult stores the chosen apartment or room, updates
 * the labels and hides the lower layouts. After a room is picked, a flag set there makes onResume
 * fetch the room owner's name and phone once. Submit checks the labels and the identity, then
 * sends the room sid and identity, and the Base64 reply is decoded into a bitmap.
 */
package com.mivilia.home.verifyOwner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.room.RoomOwnerQueryParam;
import com.mivilia.ihome.module.room.RoomOwnerTo;
import com.mivilia.ihome.module.room.RoomQRParam;
import com.mivilia.library.fragment.CustomDialogFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyOwnerActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;//title
    @InjectView(R.id.btn_submit)
    Button mButtonSubmit;//生成二维码
    @InjectView(R.id.text_apartment_name)
    TextView mTextApartmentName;//小区名称
    @InjectView(R.id.text_house_no)
    TextView mTextHouseNo;//已选择房号
    @InjectView(R.id.btn_host)
    Button mBtnHost;//业主
    @InjectView(R.id.btn_rent)
    Button mBtnRent;//租客

    @InjectView(R.id.layout_owner_info)
    RelativeLayout mLayoutOwnerInfo;
    @InjectView(R.id.layout_qr_code)
    RelativeLayout mLayoutQrCode;//生成二维码布局
    @InjectView(R.id.image_verify_code)
    ImageView imageQrCode;//生成二维码
    @InjectView(R.id.text_owner_name)
    TextView mTextOwnerName;
    @InjectView(R.id.text_owner_phone)
    TextView mTextOwnerPhone;

    @InjectView(R.id.layout_apartment_name)
    RelativeLayout mLayoutApartmentName;
    @InjectView(R.id.layout_house_no)
    RelativeLayout mLayoutHouseNo;
    /**
     * Sent to the server as the identity. It starts at 0, so the host button is preselected, which
     * matches the highlight color that initView gives it.
     */
    private int userType = 0; // 0 户主  1租客  -1 未选择
    /**
     * Set after a room is picked and cleared by onResume, so the owner lookup runs once per pick
     * rather than on every resume.
     */
    private boolean loadOwnerData = false;

    /**
     * Null means no apartment is known yet, and the room selector will not open until it is set.
     * It is filled from the helper in initData or from the apartment selector's result.
     */
    private ApartmentInfoTo apartmentInfoTo = null;
    /**
     * Comes from the room selector's result and stays empty until a room is picked; it is sent as
     * the apartment tag sid when the QR code is requested.
     */
    private String roomSid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_owner);
        // Must run after setContentView so the views exist, and before setToolBar and initView,
        // which use the injected fields.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        // Runs after setToolBar because that method blanks mTextTitle; in the reverse order the
        // title passed in the intent would be wiped.
        initIntentDatas();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // Both titles are emptied so the only visible title is the one that initIntentDatas takes
        // from the intent.
        mToolbar.setTitle("");
        mTextTitle.setText("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    private void initView() {
        mButtonSubmit.setOnClickListener(this);
        mLayoutApartmentName.setOnClickListener(this);
        mLayoutHouseNo.setOnClickListener(this);
        mBtnHost.setTextColor(0xFF5C9EF8);
        mBtnHost.setOnClickListener(this);
        mBtnRent.setOnClickListener(this);
        // Owner details stay hidden until a room has been chosen.
        mLayoutOwnerInfo.setVisibility(View.GONE);
    }

    public void initIntentDatas() {
        String title = getIntent().getStringExtra("title");
        mTextTitle.setText(title);
    }

    private void initData() {
        // Preloads the apartment stored in the helper so the user need not pick it again. The
        // label is set only when a non-empty name is stored; otherwise it stays empty and checking
        // blocks submit.
        apartmentInfoTo = mHelper.getApartmentInfoTo();
        if (!TextUtils.isEmpty(mHelper.getApartmentName())) {
            mTextApartmentName.setText(mHelper.getApartmentName());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so earlier picks are kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 0 is the room selector. Any QR code on screen is hidden because it
                // belonged to the earlier room. The flag makes onResume, which runs after this
                // callback, fetch the owner.
                case 0:
                    String roomstr = data.getStringExtra("selectRoom");
                    roomSid = data.getStringExtra("roomSid");
                    mTextHouseNo.setText(roomstr);
                    mLayoutQrCode.setVisibility(View.GONE);
                    loadOwnerData = true;
                    mLayoutOwnerInfo.setVisibility(View.VISIBLE);
                    mLayoutQrCode.setVisibility(View.GONE);
                    break;
                // Request code 1 is the apartment selector. The choice is saved in the helper, and
                // the room label is cleared so that a room from the old apartment cannot be
                // submitted; checking then asks for a new room.
                case 1:
                    apartmentInfoTo = (ApartmentInfoTo) data.getSerializableExtra("ApartmentInfoTo");
                    mHelper.updateApartment(apartmentInfoTo);
                    mTextApartmentName.setText(apartmentInfoTo.getApartmentName());
                    mTextHouseNo.setText("");
                    mLayoutOwnerInfo.setVisibility(View.GONE);
                    mLayoutQrCode.setVisibility(View.GONE);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Queries the owner by the helper's apartment sid and the room number text shown in the label.
     * A progress dialog is dismissed in both callbacks. Code 0 with data fills the name and phone;
     * code 0 with null data keeps the old text; any other code shows the server's message as a
     * toast.
     */
    private void loaderOwnerInfo() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomOwnerQueryParam param = new RoomOwnerQueryParam();
        param.setApartmentSid(mHelper.getSid());
        param.setRoomNo(mTextHouseNo.getText().toString());
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findRoomOwner(param, new HttpCallback<MessageTo<RoomOwnerTo>>() {
            @Override
            public void success(MessageTo<RoomOwnerTo> msg, Response response) {
                // Dismissal that allows state loss is used because the reply can arrive after the
                // activity has saved its state, and a plain dismiss would throw there.
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    if (msg.getData() != null) {
                        mTextOwnerName.setText(msg.getData().getOwnerName());
                        mTextOwnerPhone.setText(msg.getData().getOwnerPhone());
                    }
                } else {
                    AndTools.showToast(VerifyOwnerActivity.this, msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadOwnerData) {
            // The flag is cleared before the call so that a later resume does not repeat the
            // query.
            loadOwnerData = false;
            loaderOwnerInfo();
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
            case R.id.btn_submit://生成
                // checking returns true when something is missing, so the request is sent only
                // when it returns false.
                if (!checking()) {
                    generateVerifyCode();
                }
                break;
            case R.id.layout_apartment_name:
                startActivityForResult(new Intent(this, SelectApartmentActivity.class), 1);
                break;
            case R.id.layout_house_no:
                // Picking a room needs the apartment sid, so the room selector is blocked until an
                // apartment is known.
                if (apartmentInfoTo == null) {
                    AndTools.showToast(VerifyOwnerActivity.this, "请先选择小区");
                } else {
                    Intent intent = new Intent(VerifyOwnerActivity.this, SelectHouseNoActivity.class);
                    intent.putExtra("apartmentSid", apartmentInfoTo.getApartmentSid());
                    intent.putExtra("value", 0);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.btn_host://户主
                // Both buttons are recolored so that only the chosen one shows the highlight
                // color; userType is read only at submit.
                userType = 0;
                mBtnHost.setTextColor(0xFF5C9EF8);
                mBtnRent.setTextColor(0xFF666666);
                break;
            case R.id.btn_rent://租客
                userType = 1;
                mBtnHost.setTextColor(0xFF666666);
                mBtnRent.setTextColor(0xFF5C9EF8);
                break;
        }
    }

    /**
     * Sends roomSid and userType. On code 0 the data string is Base64 text of image bytes; it is
     * decoded to bytes and then to a bitmap, and the QR layout is shown. BitmapFactory returns
     * null for bytes it cannot decode, which leaves the image empty.
     */
    private void generateVerifyCode() {
        RoomApi api = ApiClient.create(RoomApi.class);
        RoomQRParam param = new RoomQRParam();
        param.setApartmentTagSid(roomSid);
        param.setIdentity(userType);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "");
        api.generatorQr(param, new HttpCallback<MessageTo<String>>() {
            @Override
            public void success(MessageTo<String> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null && msg.getSuccess() == 0) {
                    mLayoutQrCode.setVisibility(View.VISIBLE);
                    byte[] bytes = Base64.decode(msg.getData(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    imageQrCode.setImageBitmap(bitmap);
                } else {
                    AndTools.showToast(VerifyOwnerActivity.this, msg != null ? msg.getMessage() : null);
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
     * Returns true at the first missing item and shows a toast for it, checking apartment, then
     * room, then identity. With both labels empty, only the apartment toast appears.
     */
    private boolean checking() {
        if (TextUtils.isEmpty(mTextApartmentName.getText())) {
            AndTools.showToast(this, "请选择小区");
            return true;
        }
        if (TextUtils.isEmpty(mTextHouseNo.getText())) {
            AndTools.showToast(this, "请选择房号");
            return true;
        }
        // -1 means no type has been chosen, as the field's comment states.
        if (userType == -1) {
            AndTools.showToast(this, "请选择业主类型");
            return true;
        }
        return false;
    }
}
