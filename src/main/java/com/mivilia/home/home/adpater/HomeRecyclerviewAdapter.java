/*
 * Builds the home screen's menu list: each RecyclerView row shows one menu group's title and a
 * GridView of that group's entries, filled by HomeRecyclerGridViewAdapter. Each grid is sized from
 * the screen width and its entry count, so large groups become a wide two-row strip with the
 * cursor view shown. A tap on a grid entry is routed by the entry's code string to an activity,
 * the visitor dialog (A002) or the scanner (A022). The dialog's scan button also reaches goToScan
 * after a camera and location permission check. mMenuGroupList and mContext are shared by binding,
 * click handling and the dialog.
 */
package com.mivilia.home.home.adpater;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.asset.AssetListActivity;
import com.mivilia.home.complaint.ComplaintManagerActivity;
import com.mivilia.home.equipment.ApartmentEquipmentListActivity;
import com.mivilia.home.host.OwnerMouthActivity;
import com.mivilia.home.inspection.VillageInspectionActivity;
import com.mivilia.home.lostProperty.LostPropertyActivity;
import com.mivilia.home.patrolling.PatrollingDotActivity;
import com.mivilia.home.payment.QuickPayActivity;
import com.mivilia.home.projectTable.HostOwnerRateActivity;
import com.mivilia.home.propertyFee.PropertyFeeActivity;
import com.mivilia.home.repairs.RepairsManagementActivity;
import com.mivilia.home.sceneManage.PatrolRecordActivity;
import com.mivilia.home.sceneManage.SceneManageActivity;
import com.mivilia.home.steward.WiseStewardActivity;
import com.mivilia.home.task.AssignTaskActivity;
import com.mivilia.home.task.HallActivity;
import com.mivilia.home.ticket.SearchCouponActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.CustomDialog;
import com.mivilia.home.vehicle.VehiclePeccancyActivity;
import com.mivilia.home.vehicle.VehicleQueryActivity;
import com.mivilia.home.verifyOwner.VerifyOwnerActivity;
import com.mivilia.home.video.VideoListActivity;
import com.mivilia.home.visit.CaptureActivity;
import com.mivilia.home.visit.SerialNumberActivity;
import com.mivilia.home.visit.VisitorRegistrationActivity;
import com.mivilia.home.workQuery.WorkQuery;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.ihome.module.system.GroupMenuTitleTo;
import com.mivilia.ihome.module.system.GroupMenuTo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页recyclerView
 */

public class HomeRecyclerviewAdapter extends RecyclerView.Adapter<HomeRecyclerviewAdapter.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * returns 0 in that case, so no row is bound against a null list.
     */
    private List<GroupMenuTitleTo> mMenuGroupList = new ArrayList<>();
    /**
     * Used for display metrics, for starting every activity and for building the dialog. The
     * permission branch casts it to Activity, so it must be an Activity for that path to work.
     */
    private Context mContext;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are read
     * at bind and click time.
     */
    public  HomeRecyclerviewAdapter(List<GroupMenuTitleTo> menuGroupList, Context context){
        mMenuGroupList = menuGroupList;
        mContext = context;
    }
    @Override
    public HomeRecyclerviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing the
        // parent still applies the layout's root parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recycler_item, parent,false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's views once per inflated row so that rebinding a recycled holder needs no
     * further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView menuTitle;
        CustomeUserNoticeScrollView srcollView;
        CustomeUserNoticeCursor user_notice_cursor;
        View separate;//最下边的分割线
        GridView grid;
        public ViewHolder(View view){
            super(view);
            menuTitle = (TextView) view.findViewById(R.id.title_item);
            srcollView = (CustomeUserNoticeScrollView) view.findViewById(R.id.srcollview);
            user_notice_cursor = (CustomeUserNoticeCursor) view.findViewById(R.id.user_notice_cursor);
            // The scroll view is linked to its cursor once, when the holder is created, so the
            // link survives recycling and is not repeated on every bind.
            srcollView.setCursor(user_notice_cursor);
            separate = view.findViewById(R.id.separate);
            grid = (GridView) view.findViewById(R.id.grid);
        }
    }
    @Override
    public void onBindViewHolder(final HomeRecyclerviewAdapter.ViewHolder holder, final int position) {
        // Only the last row hides its bottom separator. For example, with 3 groups, position 2
        // gives 2+1 == 3 and GONE. Both branches set visibility because a recycled holder may
        // carry the other state.
        if (mMenuGroupList.size() == position+1) {
            holder.separate.setVisibility(View.GONE);
        } else {
            holder.separate.setVisibility(View.VISIBLE);
        }
        final GroupMenuTitleTo menuGroup = mMenuGroupList.get(position);
        holder.menuTitle.setText(menuGroup.getMenuTitle());
        // The entry count decides the column count, the grid width and whether the cursor is
        // shown.
        int size = menuGroup.getMenuList().size();
        int num;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();//获取分辨率
        // Fewer than 9 entries keep a fixed 4-column grid that fits the screen. For 9 or more, num
        // is size/2 rounded up (9 gives 4+1 = 5, 10 gives 5), which spreads the entries over two
        // rows.
        if (size < 9) {
            num = 4;
            holder.user_notice_cursor.setVisibility(View.GONE);
        } else {
            num = (size % 2) == 0 ?  (size/2) :((size / 2)+1);
            holder.user_notice_cursor.setVisibility(View.VISIBLE);
        }
        //初始化布局大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((dm.widthPixels -80) * num / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.grid.setLayoutParams(params);
        // Each column gets a quarter of (screen width − 80), for example 250 px on a 1080 px
        // screen, so four columns fill the visible width.
        holder.grid.setColumnWidth((dm.widthPixels -80) / 4);// 设置列表项宽 ( (分辨率-4个边界宽)/4)
        // NO_STRETCH keeps every column at exactly the set width, so the column count times 250 px
        // matches the grid width set above.
        holder.grid.setStretchMode(GridView.NO_STRETCH);
        // With 3 or fewer entries the column count equals the entry count. For example, 2 entries
        // give 2 columns of 250 px inside a 1000 px grid, leaving the rest empty. An empty group
        // gives 0 columns.
        if (size<=3) holder.grid.setNumColumns(size);
        else holder.grid.setNumColumns(num);
        // A new grid adapter is created on every bind, so a recycled row always shows the current
        // group's entries.
        HomeRecyclerGridViewAdapter adapter = new HomeRecyclerGridViewAdapter(mContext,menuGroup.getMenuList());
        holder.grid.setAdapter(adapter);
        // The listener is replaced on every bind and captures the bind-time position. Each tap
        // looks up the group and entry again from mMenuGroupList by position and position_grid.
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override//"A001",大厅      "A002",访客      "A003",村居巡查
            public void onItemClick(AdapterView<?> parent, View v, int position_grid, long id) {
                // Codes are checked in order and the first match wins. TextUtils.equals returns
                // false for a null code, so a null code falls through to the final else.
                if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A001")){
                    // The hall title is stored in MainActivity's static field as well as passed as
                    // the "title" extra.
                    MainActivity.HALL_TITLE_NAME = mMenuGroupList.get(position).getMenuList().get(position_grid).getName();
                    Intent intent = new Intent(mContext, HallActivity.class);
                    intent.putExtra("title", mMenuGroupList.get(position).getMenuList().get(position_grid).getName());
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A002")){
                    // A002 opens the visitor choice dialog instead of starting an activity
                    // directly.
                    visitShowDialog();
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A003")){
                    Intent intent = new Intent(mContext, VillageInspectionActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A004")) {
                    //业主通道
                    Intent intent = new Intent(mContext, OwnerMouthActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A005")) {
                    //投诉管理
                    Intent intent = new Intent(mContext, ComplaintManagerActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A006")) {
                    //报修管理
                    Intent intent = new Intent(mContext, RepairsManagementActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A007")) {
                    //车辆查询
                    Intent intent = new Intent(mContext, VehicleQueryActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A008")) {
                    Intent intent = new Intent(mContext, PropertyFeeActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A009")) {
                    Intent intent = new Intent(mContext, WiseStewardActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A010")) {
                    Intent intent = new Intent(mContext, ApartmentEquipmentListActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A011")) {
                    Intent intent = new Intent(mContext, VerifyOwnerActivity.class);
                    intent.putExtra("title", mMenuGroupList.get(position).getMenuList().get(position_grid).getName());
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A012")) {//快捷缴费
                    Intent intent = new Intent(mContext, QuickPayActivity.class);
                    intent.putExtra("title", mMenuGroupList.get(position).getMenuList().get(position_grid).getName());
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A013")) {//任务分派
                    Intent intent = new Intent(mContext, AssignTaskActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A014")) {//失物招领
                    Intent intent = new Intent(mContext, LostPropertyActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A015")) {//业主评价
                    Intent intent = new Intent(mContext, HostOwnerRateActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A016")) {//巡点任务
                    Intent intent = new Intent(mContext, PatrollingDotActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A017")) {//现场管理
                    Intent intent = new Intent(mContext, SceneManageActivity.class);
                    // SceneManageActivity serves A017, A026 and A025, told apart only by the
                    // "type" extra: "0", "1" and "2" respectively.
                    intent.putExtra("type", "0");
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A018")) {
                    Intent intent = new Intent(mContext, VideoListActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A019")) {
                    Intent intent = new Intent(mContext, AssetListActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A020")) {
                    Intent intent = new Intent(mContext, VisitorRegistrationActivity.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A021")) {
                    Intent intent = new Intent(mContext, SearchCouponActivity.class);
                    // The coupon search receives the sid read from GroupUserInfoHelper at tap
                    // time.
                    intent.putExtra("sid", GroupUserInfoHelper.getInstance(mContext).getSid());
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A022")) {//扫码
                    // The scanner is opened with isFrom 3; the visitor dialog path below uses 2.
                    goToScan(3);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A023")) {
                    Intent intent = new Intent(mContext, WorkQuery.class);
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A024")) {
                    Intent intent = new Intent(mContext, VehiclePeccancyActivity.class);//车辆违章
                    intent.putExtra("title", mMenuGroupList.get(position).getMenuList().get(position_grid).getName());
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A025")) {//入住率
                    Intent intent = new Intent(mContext, SceneManageActivity.class);
                    intent.putExtra("type", "2");
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A026")) {//巡更管理
                    Intent intent = new Intent(mContext, SceneManageActivity.class);
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
                }else if(TextUtils.equals(mMenuGroupList.get(position).getMenuList().get(position_grid).getCode(),"A027")) {//巡更记录
                    Intent intent = new Intent(mContext, PatrolRecordActivity.class);
                    // PatrolRecordActivity also receives "type" "1", the same value sent to
                    // SceneManageActivity for A026.
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
                }else{
                    // Any code not listed above, including a null code, only shows a toast, and
                    // nothing is started.
                    AndTools.showToast(mContext,"敬请期待");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from calling onBindViewHolder, which
        // indexes the list without a null check.
        return mMenuGroupList == null ? 0 : mMenuGroupList.size();
    }

    /**
     * Builds a new dialog from R.layout.activity_visit on each call and wires its three controls
     * before showing it.
     */
    private void visitShowDialog() {
        final CustomDialog dialog = new CustomDialog(mContext, R.layout.activity_visit, R.style.myDialogTheme);
        if (!dialog.isShowing()) {
            //扫描验证码
            TextView mVerifyCode = (TextView) dialog.findViewById(R.id.verify_code);
            //非扫描登记
            TextView mVerifyNo = (TextView) dialog.findViewById(R.id.verify_no);
            ImageView mCancel = (ImageView) dialog.findViewById(R.id.cancel);
            // The close icon only dismisses the dialog.
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            mVerifyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scanning starts only when both CAMERA and ACCESS_COARSE_LOCATION are already
                    // granted; otherwise the branches below run.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        goToScan(2);
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        // Both permissions are requested, with request code 1, only when no
                        // rationale is due for either of them. If either one calls for a
                        // rationale, a toast is shown instead. The (Activity) cast throws
                        // ClassCastException if mContext is not an Activity. The grant result goes
                        // to that Activity's onRequestPermissionsResult, not back here.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                                Manifest.permission.CAMERA)
                                && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                                Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission
                                    .CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        } else {
                            AndTools.showToast(mContext,"无权限");
                        }
                    }
                    // The dialog is dismissed after every outcome of the scan button: scan
                    // started, permissions requested, toast shown, or nothing done.
                    dialog.dismiss();
                }
            });
            // The non-scan registration path opens SerialNumberActivity with no extras and then
            // closes the dialog.
            mVerifyNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SerialNumberActivity.class);
                    mContext.startActivity(intent);
                    dialog.dismiss();
                }
            });
            // The dialog can also be closed with the back key or by touching outside it, with the
            // same effect as the close icon.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * 进入二维码
     */
    private void goToScan(int isFrom) {
        // isFrom tells CaptureActivity which caller opened it: 2 comes from the visitor dialog's
        // scan button and 3 from the A022 menu entry.
        Intent intent = new Intent(mContext, CaptureActivity.class);
        intent.putExtra("isFrom", isFrom);
        mContext.startActivity(intent);
    }

}
