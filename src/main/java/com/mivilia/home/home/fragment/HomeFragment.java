/*
 * Builds the home screen. The layout is inflated once, the user's group name is shown, and the
 * menus are loaded: from four network calls when online, or from a cached JSON copy of the flat
 * menu when offline. The flat menu only sets feature flags in preferences, while the grouped menu
 * titles fill the RecyclerView through the shared list menuGroupList. The scan and photo buttons
 * first check camera and coarse-location permission; if either is missing they request both, and
 * onRequestPermissionsResult resumes the action by request code. openCamera stores the photo path
 * in a field, which onActivityResult later hands to AssignTaskActivity.
 */
package com.mivilia.home.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.SystemApi;
import com.mivilia.common.api.UserApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.home.adpater.HomeRecyclerviewAdapter;
import com.mivilia.home.patrolling.LoadPatrolTo;
import com.mivilia.home.projectTable.LoadReportCategory;
import com.mivilia.home.steward.LoadHouseStatus;
import com.mivilia.home.task.AssignTaskActivity;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.task.LoadServiceType;
import com.mivilia.home.task.LoadWorkOrderType;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.home.utils.DialogUtils;
import com.mivilia.home.visit.CaptureActivity;
import com.mivilia.home.visit.SerialNumberActivity;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.system.GroupMenuParam;
import com.mivilia.ihome.module.system.GroupMenuTitleTo;
import com.mivilia.ihome.module.system.GroupMenuTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.mivilia.library.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;
import com.mivilia.home.constant.Constant;

public class HomeFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Lazily created by getInstance; setInstance can replace it or set it back to null so the next
     * getInstance builds a new fragment.
     */
    private static HomeFragment instance = null;
    /**
     * Set by the camera callback just before the camera starts, then read and reset to empty in
     * onActivityResult.
     */
    private String mPhotoPath = "";
    private TextView mPropertyName;
    private RecyclerView mMenuRecycleView;
    private HomeRecyclerviewAdapter mMenuAdapter;
    private View mRootView = null;
    /**
     * Last successful grouped-menu response, kept so that its list can be cleared when a newer
     * response replaces it.
     */
    private MessageTo<List<GroupMenuTitleTo>> menuListData;
    /**
     * The same list object is given to the adapter in findById; it is only ever changed in place,
     * so the adapter always sees the current contents.
     */
    private List<GroupMenuTitleTo> menuGroupList = new ArrayList<>();
    /**
     * Static, so every instance shares it; it is set from the taskNew response, after which the
     * menu adapter is redrawn.
     */
    public static Boolean taskNewMark = false;
    /**
     * Counts onCreateView calls so that inflating, initialising and loading happen only on the
     * first call.
     */
    private int createViewCount = 0;
    LoadProjectApartment mLoadProjectApartment;
    /**
     * Checks for null twice, outside and inside the class lock, so that only the first caller
     * creates the fragment.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            synchronized (HomeFragment.class) {
                if (instance == null) {
                    instance = new HomeFragment();
                }
            }
        }
        return instance;
    }

    public static void setInstance(HomeFragment instance) {
        HomeFragment.instance = instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The first call raises the count to 1 and builds the view. A second call raises it to 2,
        // skips the block and returns the view already built, without detaching it from any
        // earlier parent.
        createViewCount = createViewCount + 1;
        if (createViewCount == 1) {

            // The detach-and-reuse branch runs only if a root view already exists on the first
            // counted call.
            if (mRootView != null) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if (parent != null) {
                    parent.removeView(mRootView);
                }
                return mRootView;
            } else {
                // attachToRoot is false because the framework attaches the view that onCreateView
                // returns.
                mRootView = inflater.inflate(R.layout.activity_home, container, false);
                // findById must run first: initData writes to mPropertyName, and the callbacks
                // started by loadData use mMenuAdapter.
                findById(mRootView);
                initData();
                loadData();
                // These getInstance calls are made only to start the shared loaders with this
                // context; their return values are discarded.
                LoadReportCategory.getInstance(getThisContext());
                LoadPatrolTo.getInstance(getThisContext());
                LoadHouseStatus.getOurInstance(getThisContext());
                LoadWorkOrderType.getInstance(getThisContext());
            }
        }
        return mRootView;
    }

    private void findById(View view) {

        mPropertyName = (TextView) view.findViewById(R.id.property_name);
        mMenuRecycleView = (RecyclerView) view.findViewById(R.id.recycleView2);
        view.findViewById(R.id.scanning).setOnClickListener(this);
        view.findViewById(R.id.take_photo).setOnClickListener(this);

        LinearLayout mLayoutItem = (LinearLayout) view.findViewById(R.id.layout_item);
        // Makes layout_item a third of the screen width tall, as computed by getLayoutParam.
        mLayoutItem.setLayoutParams(getLayoutParam());

        // The adapter starts over the empty menuGroupList, which the grouped-menu callback fills
        // later.
        mMenuAdapter = new HomeRecyclerviewAdapter(menuGroupList, getThisContext());
        mMenuRecycleView.setLayoutManager(new LinearLayoutManager(getThisContext()));
        mMenuRecycleView.setAdapter(mMenuAdapter);
    }


    private void initData() {


        // Falls back to an empty name when the user or their group is missing.
        if (mUserHelper.getGroupUserTo() != null && mUserHelper.getGroupUserTo().getGroupTo() != null) {
            mPropertyName.setText(mUserHelper.getGroupUserTo().getGroupTo().getGroupName());
        } else {
            mPropertyName.setText("");
        }
    }

    /**
     * 加载首页菜单
     */
    private void loadData() {
        if (AndTools.isNetworkAvailable(getThisContext())) {
            setMode();
        } else {
            // The key "home_data_menu" is written by the findByUser success callback. When it is
            // missing, the default empty string leaves groupDataList null, and setMenu then does
            // nothing.
            String jsonData = ConfigUtil.getString(sp, "home_data_menu", "");
            List<GroupMenuTo> groupDataList = null;
            if (TextUtils.isEmpty(jsonData) == false) {
                groupDataList = JSONArray.parseArray(jsonData, GroupMenuTo.class);
            }
            setMenu(groupDataList);
        }
    }

    /**
     * Stores true under a preference key of the same name for each menu code that is "A003",
     * "A002" or "A010". It never writes false, so a flag set once stays true even if a later menu
     * lacks that code.
     */
    private void setMenu(List<GroupMenuTo> dataList) {

        if (dataList != null) {
            for (GroupMenuTo menuTo : dataList) {
                if (TextUtils.equals(menuTo.getCode(), "A003"))
                {
                    ConfigUtil.saveBoolean(sp, "A003", true);
                } else if (TextUtils.equals(menuTo.getCode(), "A002"))
                {
                    ConfigUtil.saveBoolean(sp, "A002", true);
                } else if (TextUtils.equals(menuTo.getCode(), "A010")) {
                    ConfigUtil.saveBoolean(sp, "A010", true);
                }
            }
        }
    }

    /**
     * Starts four independent asynchronous requests: the new-task flag, the flat menu, the grouped
     * menu and the projects. Their callbacks may arrive in any order.
     */
    private void setMode() {
        final UserApi userApi = ApiClient.create(UserApi.class);
        userApi.taskNew(mUserHelper.getSid(), new HttpCallback<MessageTo<Boolean>>(mContext) {
            @Override
            public void success(MessageTo<Boolean> msg, Response response) {
                taskNewMark = msg.getData();
                mMenuAdapter.notifyDataSetChanged();// 菜单可能先到: 重绘以显示新任务标记
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });

        SystemApi api = ApiClient.create(SystemApi.class);
        GroupMenuParam menuParam = new GroupMenuParam();
        menuParam.setUserSid(mUserHelper.getSid());
        // The progress dialog covers only the flat-menu request. It is dismissed on both success
        // and failure with dismissAllowingStateLoss, so the dismiss still works if the callback
        // arrives after the fragment's state has been saved.
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getFragmentManager(), "");
        api.findByUser(menuParam, new HttpCallback<MessageTo<List<GroupMenuTo>>>(mContext) {

            @Override
            public void success(MessageTo<List<GroupMenuTo>> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means success; anything else, or a null message, shows the
                // server's message, which may be null, as a toast.
                if (msg == null || msg.getSuccess() != 0) {

                    AndTools.showToast(mContext, msg != null ? msg.getMessage() : null);
                } else {
                    MessageTo<List<GroupMenuTo>> mMenuTo = msg;
                    // Only a non-empty list replaces the cache and updates the flags, so an empty
                    // reply keeps the previous offline menu.
                    if (mMenuTo.getData() != null && mMenuTo.getData().size() > 0) {

                        ConfigUtil.saveString(sp, "home_data_menu", JSON.toJSONString(mMenuTo.getData()));
                        setMenu(mMenuTo.getData());

                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                super.failure(error);
            }
        });

        api.findByUserGrouping(menuParam, new HttpCallback<MessageTo<List<GroupMenuTitleTo>>>(mContext) {
            @Override
            public void success(MessageTo<List<GroupMenuTitleTo>> msg, Response response) {
                // A failed or empty grouped response leaves the current menu on screen.
                if (msg == null || msg.getSuccess() != 0 || msg.getData() == null) {
                    AndTools.showToast(mContext, msg != null ? msg.getMessage() : null);
                    return;
                }
                // The old response's list is cleared before the reference moves on. menuGroupList
                // holds its own copy of the elements through addAll, so clearing the old list does
                // not empty the adapter.
                if (menuListData == null) {
                    menuListData = msg;
                } else {
                    menuListData.getData().clear();
                    menuListData = msg;
                }
                // Clearing and refilling in place keeps the list instance the adapter was built
                // with, so notifyDataSetChanged is enough to show the new groups.
                menuGroupList.clear();
                menuGroupList.addAll(msg.getData());
                mMenuAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

            }
        });

        //项目
        ApartmentApi apis = ApiClient.create(ApartmentApi.class);
        // The project request takes its sid from GroupUserInfoHelper rather than mUserHelper.
        String sid = GroupUserInfoHelper.getInstance(getThisContext()).getSid();
        apis.findByUserSid(sid, new HttpCallback<MessageTo<List<ApartmentInfoTo>>>() {
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                if (msg == null || msg.getSuccess() != 0 || msg.getData() == null) {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                } else {
                    mLoadProjectApartment = LoadProjectApartment.getInstance(getThisContext());
                    // Hands the project list to the shared loader. When the user has exactly one
                    // project, service types for it are loaded as well; with two or more, nothing
                    // more is loaded here.
                    mLoadProjectApartment.setApartmentInfoList(msg.getData());
                    if (msg.getData().size() == 1) {
                        LoadServiceType.getInstance(getThisContext(), msg.getData().get(0));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Shrinks the pressed view on down and restores it on up or cancel. Returning false lets
        // the click listener still receive the gesture.
        Animation animation;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_to_small_9);
                view.startAnimation(animation);
                break;
            case MotionEvent.ACTION_UP:
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_to_normal);
                view.startAnimation(animation);
                break;
            case MotionEvent.ACTION_CANCEL:
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_to_normal);
                view.startAnimation(animation);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scanning:
                // Both permissions must be granted to scan. When either is missing, the request
                // uses code 0, handled in onRequestPermissionsResult. Below API 23 a missing
                // permission leads to no action.
                if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    goToScan(1);
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                        // The toast appears right after the request is made, before the user has
                        // answered.
                        AndTools.showToast(getActivity(), "无权限");
                    }
                }
                break;
            case R.id.take_photo:

                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // Both branches make the same request with code 11, so the rationale check
                    // does not change what happens.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                            && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
                    }
                    AndTools.showToast(mContext, "无权限");
                }

                break;
        }
    }


    private void openCamera() {


        // DialogUtils supplies the file path and the camera intent. The path is saved before the
        // camera starts so that onActivityResult can pass it on.
        DialogUtils.openCamera(getActivity(), new DialogUtils.ICameraCallback() {
            @Override
            public void openCamera(String path, Intent intent) {
                mPhotoPath = path;
                startActivityForResult(intent, Constant.RESULT_CAMERA);
            }
        });


    }

    /**
     * isFrom tells CaptureActivity where the scan started: 1 from the home scan button, 2 from the
     * visit dialog's verification-code option.
     */
    private void goToScan(int isFrom) {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("isFrom", isFrom);
        startActivity(intent);
    }

    /**
     * Shows a dialog that offers scanning a verification code or entering a serial number. Each
     * choice closes the dialog.
     */
    private void visitShowDialog() {

        final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.activity_visit, R.style.myDialogTheme);
        if (!dialog.isShowing()) {
            TextView mVerifyCode = (TextView) dialog.findViewById(R.id.verify_code);
            TextView mVerifyNo = (TextView) dialog.findViewById(R.id.verify_no);
            ImageView mCancel = (ImageView) dialog.findViewById(R.id.cancel);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            mVerifyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(getThisContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        goToScan(2);
                    } else {

                        // If a rationale should be shown for either permission, only a toast
                        // appears and no request is made; otherwise both permissions are requested
                        // with code 1.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                AndTools.showToast(getActivity(), "无权限");
                            } else {
                                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                            }
                        }
                    }
                    // The dialog closes whether the scan started, permission was requested or only
                    // a toast appeared.
                    dialog.dismiss();
                }
            });
            mVerifyNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getThisContext(), SerialNumberActivity.class));
                    dialog.dismiss();
                }
            });

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }


    /**
     * Request codes match the actions: 0 resumes a scan with isFrom 1, 1 resumes a scan with
     * isFrom 2, and 11 opens the camera. Only grantResults[0], the camera result, is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goToScan(1);
                } else {
                    AndTools.showToast(getActivity(), "权限申请失败");
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goToScan(2);
                } else {
                    AndTools.showToast(getActivity(), "权限申请失败");
                }
                break;
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    AndTools.showToast(getActivity(), "权限申请失败");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful photo, the stored path goes to AssignTaskActivity and the field is
        // reset to empty for the next shot.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case Constant.RESULT_CAMERA:

                    Intent intent = new Intent(getActivity(), AssignTaskActivity.class);
                    intent.putExtra("path", mPhotoPath);
                    startActivity(intent);
                    mPhotoPath = "";
                    break;

            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {

            }
        }
    }
    /**
     * The height is the screen width times 0.33, truncated to an int. For example, a
     * 1080-pixel-wide screen gives 1080 × 0.33 = 356.4, so the height is 356 pixels, with the
     * width matching the parent.
     */
    public LinearLayout.LayoutParams getLayoutParam() {
        int mScreeWidth = getScreenWidthPixels(getThisContext());
        int mHeight = (int) (mScreeWidth * (0.33));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
        params.height = mHeight;
        return params;
    }

}
