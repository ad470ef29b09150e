/*
 * Lets a user look up a vehicle by its licence plate and opens its details when the server finds
 * it. The plate is split in two: a tappable label holding the region character, chosen from a
 * dialog and kept in preferences under "position" so it comes back on the next visit, and an edit
 * box for the rest. The find button checks the typed part, joins the two into one plate string and
 * sends it with the user's sid through CarApi. On a reply with success code 0, the returned car
 * goes to VehicleInformationActivity under the extra "carInfo"; otherwise the server message is
 * shown as a toast.
 */
package com.mivilia.home.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CarApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.car.CarFindParam;
import com.mivilia.ihome.module.car.CarTo;
import com.mivilia.library.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VehicleManagementActivity extends BaseActivity implements View.OnClickListener  {

    /**
     * Shows the region prefix and doubles as the button that opens the region picker.
     */
    private TextView mLicenseLeft;
    /**
     * Holds the plate characters after the region prefix.
     */
    private EditText mLicenseRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_management);
        // findById must run before initData, because initData writes to the views that findById
        // looks up.
        findById();
        initData();
    }

    private void initData() {
        // An empty stored value leaves the layout's default prefix in place.
        String sStr = ConfigUtil.getString(sp, "position", "");
        if (!TextUtils.isEmpty(sStr))
            mLicenseLeft.setText(sStr);

        // Focus lands on the plate box so typing can start at once.
        mLicenseRight.requestFocus();
    }

    private void findById() {
        findViewById(R.id.back).setOnClickListener(this);
        mLicenseLeft = (TextView)findViewById(R.id.license_left);
        mLicenseLeft.setOnClickListener(this);
        mLicenseRight = (EditText)findViewById(R.id.license_right);
        // The find button is kept only as a local, since its click is read through this activity's
        // onClick.
        Button mFindInformation = (Button)findViewById(R.id.btn_find);
        mFindInformation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.license_left:
                findLicenseArea();
                break;
            case R.id.btn_find:
                findVehicleInformation();
                break;
        }
    }

    /** 车牌的地区 */
    private void findLicenseArea() {
        // Fixed list of 31 region characters, in the order the picker shows them.
        final List<String> list = Arrays.asList("京", "沪", "津", "渝", "冀", "晋", "蒙", "辽", "吉", "黑",
                "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "川", "贵", "云",
                "藏", "陕", "甘", "青", "宁", "新");

        // The fixed-size list from Arrays.asList is copied into an ArrayList, the type handed on
        // to the dialog.
        ArrayList<String> dataList = new ArrayList<>();
        for (String s : list)
            dataList.add(s);

        DialogUtils.showSelectDegreeEmergencyDialog(this, dataList, new DialogUtils.ISelectDegreeEmergency() {

            @Override
            public void callback(String item) {
                // The choice is saved before the label is updated, so initData shows it again the
                // next time the screen opens.
                ConfigUtil.saveString(sp, "position", item);
                mLicenseLeft.setText(item);

            }
        });
    }

    /** 查询车辆信息 */
    private void findVehicleInformation() {
        // The check fails when the trimmed text is empty or the raw text, spaces included, is not
        // 6 or 7 characters long; "A12345" passes and "A1234" is rejected with a toast.
        boolean booleanFlag = TextUtils.isEmpty(mLicenseRight.getText().toString().trim()) ||
                (mLicenseRight.getText().length() != 6 && mLicenseRight.getText().length() != 7);
        if (booleanFlag)
            AndTools.showToast(this, "请输入正确的车牌");
        else {
            final CarApi api = ApiClient.create(CarApi.class);
            CarFindParam findParam = new CarFindParam();
            findParam.setUserSid(mUserHelper.getSid());
            // The prefix and the upper-cased plate part are joined with no separator, so "京" plus
            // "a12345" gives "京A12345".
            findParam.setCarNo(mLicenseLeft.getText().toString().trim() + mLicenseRight.getText().toString().trim().toUpperCase(Locale.getDefault()));
            api.findCar(findParam, new HttpCallback<MessageTo<CarTo>>(this) {
                @Override
                public void success(MessageTo<CarTo> msg, Response response) {

                    // Success code 0 counts as found; any other code, or a null reply, takes the
                    // toast branch.
                    if (msg != null && msg.getSuccess() == 0) {

                        // getThisContext is used here because inside the callback this would refer
                        // to the callback rather than the activity.
                        Intent intent = new Intent(getThisContext(), VehicleInformationActivity.class);
                        intent.putExtra("carInfo", msg.getData());
                        startActivity(intent);
                    } else
                        AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }

                @Override
                public void failure(RetrofitError error) {
                    // Failures are left entirely to HttpCallback, which was given this activity
                    // when it was built.
                    super.failure(error);
                }
            });
        }
    }

    /**
     * Returns the activity itself, which the anonymous callbacks use to open screens and show
     * toasts.
     */
    @Override
    protected Context getThisContext() {
        return this;
    }
}
