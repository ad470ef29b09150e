/*
 * Shows the video cameras of one apartment, which is picked from a popup under the toolbar title,
 * each with a snapshot cover. refreshList calls setList, which asks ApartmentApi.findCamera for
 * the apartment's cameras and copies each into mCameraListAlter, the adapter's list. It then
 * starts one thread per camera that either captures a fresh snapshot through EZOpenSDK or reuses
 * the cover kept in mCameraListRecord. Each thread reports to the main-thread handler, which
 * stores new covers by index and redraws the list, while following a camera reloads with
 * RefreshSign false so covers are reused.
 */
package com.mivilia.home.video;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.commonInterface.OnItemLongClickListener;
import com.mivilia.home.home.adpater.PopupAdapter;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.vehicle.ApartmentCameraToAlter;
import com.mivilia.home.video.adapter.VideoListAdapter;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentCameraFindParam;
import com.mivilia.ihome.module.apartment.ApartmentCameraFollowParam;
import com.mivilia.ihome.module.apartment.ApartmentCameraFollowTo;
import com.mivilia.ihome.module.apartment.ApartmentCameraTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.library.fragment.CustomDialogFragment;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 视频列表
 */

public class VideoListActivity extends BaseListActivity<ApartmentCameraTo> implements View.OnClickListener,
        OnItemClickListener<ApartmentInfoTo>, OnItemLongClickListener<ApartmentCameraTo> , VideoListAdapter.OnItemFocusListener{
    /**
     * Shared loader that supplies the apartments listed in the popup.
     */
    private LoadProjectApartment mLoadProjectApartment;
    private PopupWindow mPopupWindow;
    /**
     * Apartments shown in the popup; it is handed to the popup adapter and refilled in place in
     * initPopupWindow.
     */
    private List<ApartmentInfoTo> mApartmentInfoList = new ArrayList<>();
    /**
     * Currently chosen apartment; while it is null, setList only ends the refresh without asking
     * the server.
     */
    private ApartmentInfoTo mApartmentInfoTo;
    private PopupAdapter mPopupAdapter;
    private VideoListAdapter mAdapter;

    private static String TAG = VideoListActivity.class.getSimpleName();

    @InjectView(R.id.layout_add)
    protected LinearLayout mLayoutBottom;

    @InjectView(R.id.text_content)
    protected TextView mTextCountVideo;

    /**
     * Cameras as returned by findCamera, cleared and refilled on each successful load.
     */
    private List<ApartmentCameraTo> mCameraList = new ArrayList<>();

    /**
     * Copies of mCameraList at the same indexes, plus a cover field that the snapshot threads
     * fill.
     */
    private List<ApartmentCameraToAlter> mCameraListAlter = new ArrayList<>();

    /**
     * Covers remembered per camera index and used when RefreshSign is false; it is rebuilt only on
     * the first refresh after an apartment is chosen or the activity starts.
     */
    private List<String> mCameraListRecord = new ArrayList<>();

    /**
     * Holds only the most recently started snapshot thread.
     */
    private Thread mThread;

    /**
     * 用作截取返回的参数转换
     */
    private int cameraIndex = 0;

    private boolean Success = false;

    /**
     * 刷新标记，为false时使用已记录的截图
     */
    private boolean RefreshSign = false;

    /**
     * 刷新次数
     */
    private int refreshCount = 0;
    /**
     * Created with the looper of the thread that constructs the activity, so messages from the
     * snapshot threads are handled there, where the adapter can be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mCameraListAlter.size() > 0) {
                        // A thread that caught an exception sends no data and arg1 0, so
                        // getBoolean returns false and nothing is stored; a fresh capture replaces
                        // the remembered cover only if the record already has that index.
                        if (msg.getData().getBoolean("Success") && msg.arg1 < mCameraListRecord.size()) {          //arg1: 截图的摄像头
                            mCameraListRecord.set(msg.arg1, mCameraListAlter.get(msg.arg1).getDeviceSerialCover());                //设置图片
                        }
                    }
                    // cameraIndex equals the list size only once the loop in setList has finished,
                    // so from then on each message ends the refresh and redraws the list with
                    // whatever covers the threads have set so far.
                    if (mCameraList.size() == cameraIndex) {
                        refreshOrLoaderMoreComplete();
                        mAdapter.notifyDataSetChanged();
                        // refreshCount is reset to 0 when an apartment is chosen and raised by
                        // refreshList, so 1 marks the first refresh since then; the record is
                        // rebuilt from the copies' current covers, and copies whose thread has not
                        // finished still hold an empty string.
                        if (refreshCount == 1) {                                                     //第一次刷新时记录截图
                            mCameraListRecord.clear();
                            for (int i = 0; i < mCameraListAlter.size(); i++) {
                                mCameraListRecord.add(mCameraListAlter.get(i).getDeviceSerialCover());
                                if (msg.getData().getBoolean("Success")) {
                                    mCameraListRecord.set(i, mCameraListAlter.get(i).getDeviceSerialCover());                //设置图片
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // textTip is the empty-list hint that setList shows when no cameras come back.
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_default_no, 0, 0);
        textTip.setText("暂无监控视频点");
        mToolBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);
        // The down arrow and this listener make the title open the apartment popup in onClick.
        mToolBarTitle.setCompoundDrawablePadding(AndTools.dp2px(this, 4f));
        mToolBarTitle.setOnClickListener(this);

        // The bottom bar starts hidden until cameras are loaded.
        updateCameraNumber(0);

        initPopupWindow();

        iniSDK();
    }

    /**
     * 初始化视频SDK
     */
    private void iniSDK() {
        // Enables P2P and initialises the EZOpenSDK library with the application; getOpenSDK then
        // returns its shared instance for the snapshot threads.
        EZOpenSDK.enableP2P(true);
        EZOpenSDK.initLib(getApplication(), "YOUR_EZVIZ_APP_KEY");
    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    private void updateCameraNumber(int size) {
        mTextCountVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // A count of zero hides the bottom bar and clears the text.
        if (size == 0) {
            mLayoutBottom.setVisibility(View.GONE);
            mTextCountVideo.setText("");
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("共" + size + "个视频监控点");
            mTextCountVideo.setTextColor(0xff999999);
            mTextCountVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The text after the number is six characters long, so the span from 1 to length minus
            // 6 colours only the number. For 12 the text is 9 characters long and the span covers
            // indexes 1 to 3, which are the digits 12.
            spannableString.setSpan(new ForegroundColorSpan(0xff5c9ef8),
                    1, +spannableString.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextCountVideo.setText(spannableString);
        }
    }

    private void initPopupWindow() {
        // Inflated without a parent, so the popup window supplies the size.
        View mView = LayoutInflater.from(this).inflate(R.layout.popup_title_sreen, null);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        mPopupAdapter = new PopupAdapter(getThisContext());
        mPopupAdapter.setList(mApartmentInfoList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getThisContext()));
        recyclerView.setAdapter(mPopupAdapter);
        mPopupAdapter.setOnItemClickListener(this);

        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // A press outside the recycler view's width and height, measured in the popup's own
        // coordinates, dismisses the popup; returning false lets the event carry on as usual.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && ((x < 0 || x >= recyclerView.getWidth()) || (y < 0 || y >= recyclerView.getHeight()))) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });

        mLoadProjectApartment = LoadProjectApartment.getInstance(getApplicationContext());

        // mApartmentInfoList is refilled in place rather than replaced, because that list was
        // handed to the popup adapter above.
        List<ApartmentInfoTo> infoList = mLoadProjectApartment.getApartmentInfoList();
        mApartmentInfoList.clear();
        mApartmentInfoList.addAll(infoList);

        // The first apartment is chosen by default; with none, the title shows a fixed label and
        // mApartmentInfoTo stays null.
        if (mApartmentInfoList.size() > 0) {
            mApartmentInfoTo = mApartmentInfoList.get(0);
            mToolBarTitle.setText(mApartmentInfoList.get(0).getApartmentName());
        } else {
            mToolBarTitle.setText("小区");
        }
        // roomTag 0 marks an apartment as not selected; onItemClick sets 1 on the chosen one.
        for (ApartmentInfoTo to : mApartmentInfoList) {
            to.setRoomTag(0);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Paging is off: the whole camera list comes in one request, and moreList does nothing.
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mPullLoadMoreRecyclerView.setHasMore(false);

        mAdapter = new VideoListAdapter(this);
        // The adapter shows mCameraListAlter, the copies that carry covers, not the raw
        // mCameraList.
        mAdapter.setList(mCameraListAlter);
        // A long press is handled by onItemLongClick and the focus action by onFocusClick.
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setOnItemFocusListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void refreshList() {
        // A user refresh captures new snapshots instead of reusing remembered covers, and counts
        // toward the first-refresh record rebuild in the handler.
        RefreshSign = true;
        refreshCount++;
        Success = false;

        setList();
    }

    private void setList() {
        // The request carries the user's sid and, below, the chosen apartment's sid.
        ApartmentCameraFindParam param = new ApartmentCameraFindParam();
        param.setUserSid(mUserHelper.getSid());

        if (mApartmentInfoTo != null) {
            param.setApartmentSid(mApartmentInfoTo.getApartmentSid());
            ApartmentApi api = ApiClient.create(ApartmentApi.class);
            api.findCamera(param, new HttpCallback<MessageTo<List<ApartmentCameraTo>>>() {
                @Override
                public void success(MessageTo<List<ApartmentCameraTo>> msg, Response response) {
                    // A success code of 0 means the list came back; any other reply ends the
                    // refresh and shows the server message as a toast.
                    if (msg != null && msg.getSuccess() == 0) {

                        // Resetting cameraIndex and both lists before the loop keeps
                        // mCameraListAlter index-aligned with mCameraList, which setAddList and
                        // the handler depend on.
                        cameraIndex = 0;

                        mCameraListAlter.clear();
                        mCameraList.clear();

                        if (msg.getData() != null) {
                            mCameraList.addAll(msg.getData());
                            while (cameraIndex < mCameraList.size()) {
                                // The copy must be added before setAddList runs, because
                                // setAddList reads mCameraListAlter at the same index.
                                setSplicingList(cameraIndex);
                                setAddList(cameraIndex);                                                             //创建截屏
                                cameraIndex++;
                            }
                        } else {
                            // With no data both lists stay empty, so below the hint is shown and
                            // the count bar hidden.
                            refreshOrLoaderMoreComplete();
                        }
                        if (mCameraList.size() == 0) {
                            textTip.setVisibility(View.VISIBLE);
                        } else {
                            textTip.setVisibility(View.GONE);
                        }
                        updateCameraNumber(mCameraList.size());

                        refreshOrLoaderMoreComplete();
                    } else {
                        refreshOrLoaderMoreComplete();
                        AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    refreshOrLoaderMoreComplete();
                    super.failure(error);
                }
            });
        } else {
            refreshOrLoaderMoreComplete();
        }
    }

    /**
     * 分配截图线程
     */
    private void setAddList(int finalI) {
        // A one-element array lets the anonymous thread write the captured cover; it stays empty
        // when the remembered cover is used instead.
        final String[] cover = {""};
        // The serial, the target copy and the remembered cover are read here on the calling
        // thread, before the lists can change again.
        final String serial = mCameraList.get(finalI).getDeviceSerial();
        final ApartmentCameraToAlter alter = mCameraListAlter.get(finalI);
        // An index beyond the record, as on the first load, gives an empty remembered cover.
        final String record = finalI < mCameraListRecord.size() ? mCameraListRecord.get(finalI) : "";
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // RefreshSign is read when the thread runs, not when it was created; when
                    // true, a new snapshot is captured by serial and stored on the copy, otherwise
                    // the remembered cover is put back.
                    if (RefreshSign) {
                        cover[0] = getOpenSDK().captureCamera(serial, 1);
                        alter.setDeviceSerialCover(cover[0]);
                    } else {
                        alter.setDeviceSerialCover(record);
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    // Success is true only for a non-empty fresh capture, so a reused cover never
                    // overwrites the record in the handler.
                    if (TextUtils.isEmpty(cover[0])) {
                        bundle.putBoolean("Success", false);                                                  //查找失败
                    } else {
                        bundle.putBoolean("Success", true);                                                   //查找成功
                    }
                    message.setData(bundle);
                    // arg1 tells the handler which camera index the cover belongs to.
                    message.arg1 = finalI;
                    message.what = 0;
                    handler.sendMessage(message);                                                               //通知UI线程
                } catch (BaseException e) {
                    // If the capture threw, cover is still empty and a non-empty remembered cover
                    // is kept on the copy instead.
                    if (cover[0].equals("")) {
                        if (!record.equals("")){
                            alter.setDeviceSerialCover(record);
                        }
                    }
                    // This message carries no index and no Success flag, so the handler only uses
                    // it to check whether loading has finished.
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        });
        mThread.start();
    }


    /**
     * 复制摄像头信息到带截图的列表
     */
    private void setSplicingList(int i) {
        // The cover starts empty and is filled later by the thread for this index.
        ApartmentCameraToAlter alterCamera = new ApartmentCameraToAlter();
        alterCamera.setDeviceSerialCover("");
        alterCamera.setDeviceSerial(mCameraList.get(i).getDeviceSerial());
        alterCamera.setApartmentSid(mCameraList.get(i).getApartmentSid());
        alterCamera.setCreatedby(mCameraList.get(i).getCreatedby());
        alterCamera.setCreatedOn(mCameraList.get(i).getCreatedOn());
        alterCamera.setFollow(mCameraList.get(i).getFollow());
        alterCamera.setHlsUrl(mCameraList.get(i).getHlsUrl());
        alterCamera.setName(mCameraList.get(i).getName());
        alterCamera.setOnline(mCameraList.get(i).getOnline());
        alterCamera.setRtmpUrl(mCameraList.get(i).getRtmpUrl());
        alterCamera.setSid(mCameraList.get(i).getSid());
        mCameraListAlter.add(alterCamera);
    }

    @Override
    protected void moreList() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_title:

                if (null != mPopupWindow) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.setOnDismissListener(null);
                        mPopupWindow.dismiss();
                    } else {
                        // From API 24 the popup is placed at an absolute position just below the
                        // title instead of as a drop-down.
                        if (Build.VERSION.SDK_INT >= 24) {
                            int[] location = new int[2];
                            mToolBarTitle.getLocationOnScreen(location);

                            // On API 25 a full-screen or too-tall popup is limited to the space
                            // below the title. With a 1920-pixel screen and a title at y 60 that
                            // is 112 high, the height becomes 1748.
                            if (Build.VERSION.SDK_INT == 25) {
                                int mHeight = mPopupWindow.getHeight();
                                int screenHeight = AndTools.getScreenHeightPixels(this);
                                if (mHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= mHeight) {
                                    mPopupWindow.setHeight(screenHeight - location[1] - mToolBarTitle.getHeight());
                                }
                            }
                            // showAtLocation also sets the height to the space below the clicked
                            // view's visible bottom before showing.
                            showAtLocation(mPopupWindow, v, 0, location[1] + mToolBarTitle.getHeight());

                        } else {
                            showAsDropDown(mPopupWindow, v, 0, 0);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(ApartmentInfoTo item) {
        // Only the matching apartment is tagged 1 for the popup adapter, and choosing it resets
        // refreshCount so the next refresh rebuilds the remembered covers.
        for (ApartmentInfoTo to : mApartmentInfoList) {
            if (TextUtils.equals(to.getApartmentSid(), item.getApartmentSid())) {
                refreshCount = 0;
                to.setRoomTag(1);
            } else {
                to.setRoomTag(0);
            }
        }
        mPopupWindow.dismiss();
        mPopupAdapter.notifyDataSetChanged();

        // The new choice must be stored before autoRefresh, so that setList queries this
        // apartment.
        mApartmentInfoTo = item;
        mToolBarTitle.setText(item.getApartmentName());

        autoRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // While the popup shows, Back only closes it: the key is not passed on and false is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPopupWindow.isShowing()) {
            // 关闭PopupWindow
            mPopupWindow.setOnDismissListener(null);
            mPopupWindow.dismiss();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onItemLongClick(ApartmentCameraTo item) {
        // Null items are ignored; otherwise the camera is passed to FluoriteActivity under the key
        // ApartmentCameraTo.
        if (item != null) {
            Intent intent = new Intent(this, FluoriteActivity.class);
            intent.putExtra("ApartmentCameraTo", item);
            startActivity(intent);
        }
    }

    @Override
    public void onFocusClick(ApartmentCameraTo cameraTo) {
        // Cameras without a serial cannot be followed, so nothing happens for them.
        if (!TextUtils.isEmpty(cameraTo.getDeviceSerial())) {
            ApartmentCameraFollowParam param = new ApartmentCameraFollowParam();
            param.setUserSid(mUserHelper.getSid());
            param.setDeviceSerial(cameraTo.getDeviceSerial());

            ApartmentApi api = ApiClient.create(ApartmentApi.class);

            // The dialog stays up for the length of the request and is dismissed on both success
            // and failure, allowing state loss because the callback can come after the activity
            // has saved its state.
            final CustomDialogFragment customDialogFragment = new CustomDialogFragment();
            customDialogFragment.show(getSupportFragmentManager(), "");
            api.follow(param, new HttpCallback<ApartmentCameraFollowTo>() {
                @Override
                public void success(ApartmentCameraFollowTo data, Response response) {
                    customDialogFragment.dismissAllowingStateLoss();

                    // Only HTTP 200 counts as success; other statuses are shown through
                    // AndTools.showResponse.
                    if (response.getStatus() == 200) {
                        // If the camera is still in the loaded list, the list is reloaded with
                        // RefreshSign false, so the threads reuse remembered covers instead of
                        // capturing new snapshots.
                        for (ApartmentCameraTo to : mCameraList) {
                            if (TextUtils.equals(to.getSid(), cameraTo.getSid())) {
                                RefreshSign = false;
                                setList();
                                break;
                            }
                        }
                        // The adapter is redrawn on the UI thread whatever the loop found.
                        runOnUiThread(() -> mAdapter.notifyDataSetChanged());
                    } else {
                        AndTools.showResponse(getThisContext(), response);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    customDialogFragment.dismissAllowingStateLoss();
                    super.failure(error);
                }
            });
        }
    }

    /**
     * popup_window自适应
     *
     * @param popupWindow 弹窗
     * @param anchor      -
     * @param xoff        -
     * @param yoff        -
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // From API 24 the popup height is set to the screen height below the anchor's visible
        // bottom; with 1920 pixels and a bottom of 168 it is 1752. Older versions show it without
        // changing the height.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * popup_window自适应
     *
     * @param popupWindow 弹窗
     * @param anchor      -
     * @param xoff        -
     * @param yoff        -
     */
    public static void showAtLocation(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // Uses the same height rule as showAsDropDown, then places the popup at absolute
        // coordinates with no gravity, so yoff is a screen y position.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        }
    }

}
