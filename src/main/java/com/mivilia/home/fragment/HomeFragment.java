/*
 * Home screen that shows the user's group name and a grid of menu entries loaded from the server,
 * and sends taps on those entries to feature screens. onCreateView binds the views and attaches
 * GroupMenuAdapter to menuToList. Every onStart calls setMode, which fetches the menus, refills
 * that same list and installs the item-click handler. The scan button and the quick-visit dialog
 * both open CaptureActivity with isFrom 1 or 2. When camera permission is missing they request it
 * with code 0 or 1, and onRequestPermissionsResult finishes the launch once it is granted.
 */
package com.mivilia.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.SystemApi;
import com.mivilia.home.R;
import com.mivilia.home.adapter.GroupMenuAdapter;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.complaint.ComplaintManagerActivity;
import com.mivilia.home.host.OwnerMouthActivity;
import com.mivilia.home.inspection.VillageInspectionActivity;
import com.mivilia.home.propertyFee.PropertyFeeActivity;
import com.mivilia.home.repairs.RepairsManagementActivity;
import com.mivilia.home.steward.WiseStewardActivity;
import com.mivilia.home.task.HallActivity;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.home.vehicle.VehicleManagementActivity;
import com.mivilia.home.visit.CaptureActivity;
import com.mivilia.home.visit.SerialNumberActivity;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.system.GroupMenuParam;
import com.mivilia.ihome.module.system.GroupMenuTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    private GridView mGridView;
    private TextView mPropertyName;
    private LinearLayout mLayoutItem;
    /**
     * The list is handed to the adapter by reference, so setMode refills it in place and only
     * needs notifyDataSetChanged to refresh the grid.
     */
    private List<GroupMenuTo> menuToList = new ArrayList<>();
    private GroupMenuAdapter mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mRootView = inflater.inflate(R.layout.activity_home, container, false);
        findById(mRootView);

        // The adapter starts with the empty list; entries appear only after setMode succeeds in
        // onStart, which the lifecycle runs after onCreateView.
        mAdapter = new GroupMenuAdapter(getThisContext());
        mAdapter.setList(menuToList);
        mGridView.setAdapter(mAdapter);
        initData();

        return mRootView;
    }

    private void findById(View view) {
        mGridView = (GridView) view.findViewById(R.id.gridView);
        mPropertyName = (TextView) view.findViewById(R.id.property_name);
        view.findViewById(R.id.scanning).setOnClickListener(this);

        mLayoutItem = (LinearLayout) view.findViewById(R.id.layout_item);
        // The item layout gets a height of a third of the screen width through getLayoutParam.
        mLayoutItem.setLayoutParams(getLayoutParam());
    }

    /**
     * Only the group name is filled in here; it stays unset when the stored user or their group is
     * null.
     */
    private void initData() {
        if (mUserHelper.getUserInfoTo()!=null && mUserHelper.getUserInfoTo().getGroupTo()!=null)
            mPropertyName.setText(mUserHelper.getUserInfoTo().getGroupTo().getGroupName());
    }

    /**
     * Fetches the menus for the current user sid while a progress dialog is shown. Both callbacks
     * dismiss it with dismissAllowingStateLoss, so a response that arrives after the fragment's
     * state is saved does not throw.
     */
    private void setMode() {
        SystemApi api = ApiClient.create(SystemApi.class);

        GroupMenuParam menuParam = new GroupMenuParam();
        menuParam.setUserSid(mUserHelper.getSid());
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getFragmentManager(), "");
        api.findByUser(menuParam, new HttpCallback<MessageTo<List<GroupMenuTo>>>(
                getThisContext()) {
            @Override
            public void success(MessageTo<List<GroupMenuTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                if (msg != null) {
                    // A success code of 0 means the call worked; any other value shows the
                    // server's message in a long toast.
                    if (msg.getSuccess() == 0) {
                        // An empty or null data list leaves the previous entries in place, but the
                        // click listener is still installed.
                        if (msg.getData() != null && msg.getData().size() > 0) {
                            menuToList.clear();
                            menuToList.addAll(msg.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                        // The listener is set anew on every successful response and reads
                        // menuToList at tap time, so it follows the current list contents.
                        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Each entry's code selects its screen: A002 opens the quick-visit
                                // dialog, the other listed codes start an activity, and unknown
                                // codes do nothing.
                                GroupMenuTo menuTo = menuToList.get(position);
                                //待办事项
                                if (TextUtils.equals(menuTo.getCode(), "A001")) {
                                    startActivity(new Intent(getThisContext(), HallActivity.class));
                                }
                                //快速到访
                                else if (TextUtils.equals(menuTo.getCode(), "A002")) {
                                    visitShowDialog();
                                }
                                //巡检业务
                                else if (TextUtils.equals(menuTo.getCode(), "A003")) {
                                    startActivity(new Intent(getThisContext(), VillageInspectionActivity.class));
                                }
                                //业主之声
                                else if (TextUtils.equals(menuTo.getCode(), "A004")) {
                                    startActivity(new Intent(getThisContext(), OwnerMouthActivity.class));
                                }
                                //客户投诉
                                else if (TextUtils.equals(menuTo.getCode(), "A005")) {
                                    startActivity(new Intent(getThisContext(), ComplaintManagerActivity.class));
                                }
                                //报修
                                else if (TextUtils.equals(menuTo.getCode(), "A006")) {
                                    startActivity(new Intent(getThisContext(), RepairsManagementActivity.class));
                                }
                                //车辆管理服务
                                else if (TextUtils.equals(menuTo.getCode(), "A007")) {
                                    startActivity(new Intent(getThisContext(), VehicleManagementActivity.class));
                                }
                                //物业费
                                else if (TextUtils.equals(menuTo.getCode(), "A008")) {
                                    startActivity(new Intent(getThisContext(), PropertyFeeActivity.class));
                                }
                                //智慧管家
                                else if (TextUtils.equals(menuTo.getCode(), "A009")) {
                                    startActivity(new Intent(getThisContext(), WiseStewardActivity.class));
                                }

                            }
                        });
                    } else {
                        Toast.makeText(getThisContext(), msg.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The base HttpCallback still handles the error after the dialog is gone.
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });
    }

    /**
     * Menus are fetched again each time the fragment starts, so returning to this screen refreshes
     * them and shows the progress dialog again.
     */
    @Override
    public void onStart() {
        setMode();
        super.onStart();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press shrinks the view with scale_to_small_9, and release or cancel restores it with
        // scale_to_normal. Returning false leaves the event unconsumed, so clicks still fire.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_to_small_9));
                break;
            case MotionEvent.ACTION_UP:
                v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_to_normal));
                break;
            case MotionEvent.ACTION_CANCEL:
                v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_to_normal));
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scanning:
                // Without camera permission the scan waits. On API 23 and later a runtime request
                // with code 0 is made and onRequestPermissionsResult opens the scanner; on older
                // releases nothing is started.
                if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    //判断版本是否不低于23
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                    }
                } else {
                    goToScan(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens CaptureActivity with the isFrom extra set to 1 from the scan button or 2 from the
     * quick-visit dialog.
     */
    private void goToScan(int isFrom) {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("isFrom", isFrom);
        startActivity(intent);
    }

    /**
     * Builds a cancelable dialog from activity_visit in which verify_code starts the camera flow,
     * verify_no opens SerialNumberActivity and cancel just closes it.
     */
    private void visitShowDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.activity_visit, R.style.myDialogTheme);
        if (!dialog.isShowing()) {
            TextView mVerifyCode = (TextView) dialog.findViewById(R.id.verify_code);
            TextView mVerifyNo = (TextView) dialog.findViewById(R.id.verify_no);
            ImageView mCancel = (ImageView) dialog.findViewById(R.id.cancel);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            mVerifyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same permission flow as the scan button but with request code 1, so the
                    // callback can tell which source asked and pass isFrom 2.
                    if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        //判断版本是否不低于23
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                        }
                    } else {
                        goToScan(2);
                    }
                    // The dialog closes whether the scanner opened at once or waits on the
                    // permission result.
                    dialog.dismiss();
                }
            });
            mVerifyNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getThisContext(), SerialNumberActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // only open the scanner once the camera permission was granted
        boolean granted = grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Request code 1 maps back to isFrom 2 and code 0 to isFrom 1, matching the two callers; a
        // denial or an empty result array starts nothing.
        if (granted) {
            if (requestCode == 1) {
                goToScan(2);
            } else if (requestCode == 0) {
                goToScan(1);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Builds full-width params whose height is 0.33 of the screen width, truncated to int: a
     * 1080-pixel-wide screen gives 356.
     */
    public LinearLayout.LayoutParams getLayoutParam() {
        int mScreenWidth = getScreenWidthPixels(getThisContext());
        int mHeight = (int) (mScreenWidth * 0.33);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        params.height = mHeight;
        return params;
    }
}
