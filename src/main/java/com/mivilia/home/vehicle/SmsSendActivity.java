/*
 * Shows a web page for sending a vehicle violation SMS for the apartment the user picks from a
 * drop-down under the toolbar title. onCreate reads the phone and car number from the intent,
 * builds the apartment list and restores the last choice, and only then does initView build the
 * page URL from apartment sid, apartment name, phone and car number, so that order matters.
 * Picking another apartment in the popup retags the list, updates the title and reloads the page
 * with the new URL. When the page calls the JavaScript bridge, the activity shows a success toast
 * and goes back. On destroy it saves the selected apartment per user so the next visit starts with
 * it.
 */
package com.mivilia.home.vehicle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.home.adpater.PopupAdapter;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.library.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title and as the item listener for the popup list;
 * mApartmentInfoTo, mApartmentSid and mApartmentName hold the current apartment and feed every
 * page URL.
 */
public class SmsSendActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener<ApartmentInfoTo> {

    @InjectView(R.id.toolbar)
    protected Toolbar     mToolbar;
    @InjectView(R.id.text_title)
    protected TextView    mTextTitle;
    @InjectView(R.id.webView)
    protected WebView     mWebView;
    /**
     * Object exposed to the page's JavaScript under the name NativeBridge; created in initView.
     */
    private   NativeBridge mNativeBridge;
    @InjectView(R.id.progress)
    protected ProgressBar mProgressBar;

    private PopupWindow    mPopupWindow;
    private PopupAdapter   mPopupAdapter;

    private LoadProjectApartment    mLoadProjectApartment;
    /**
     * Passed to the popup adapter, then cleared and refilled in place in initPopupWindow; roomTag
     * on its items marks the selected apartment with 1.
     */
    private List<ApartmentInfoTo>   mApartmentInfoList = new ArrayList<>();
    private ApartmentInfoTo         mApartmentInfoTo;
    private String textString    = "";
    private String mApartmentSid;
    private String mApartmentName;
    /**
     * Phone and car number come from intent extras and go unchanged into every page URL; either is
     * null when its extra is missing.
     */
    private String mPhone;
    private String mCarNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_send);
        ButterKnife.inject(this);

        // Order matters: initPopupWindow sets the apartment sid and name, and initView reads them
        // together with the intent extras to build the first URL.
        setToolBar();
        initIntentDatas();
        initPopupWindow();
        initView();
    }

    private void setToolBar() {
        // An empty toolbar title leaves mTextTitle as the visible title, and the down arrow on its
        // end side with 5 dp padding marks it as the drop-down that onClick opens.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setOnClickListener(this);
        mTextTitle.setCompoundDrawablePadding(AndTools.dp2px(this, 5.0F));
        mTextTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);

        setSupportActionBar(mToolbar);
        // The home arrow enabled here is routed to onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }
    }

    private void initIntentDatas() {
        mPhone = getIntent().getStringExtra("phone");
        mCarNo = getIntent().getStringExtra("mCarNo");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back key; other items fall through to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Remember the selected apartment; a missing selection is not stored as "null"
        if (mApartmentInfoTo != null) {
            // This is the same key that initPopupWindow reads back, prefixed with the user sid so
            // each user keeps a separate choice.
            ConfigUtil.saveString(sp, mUserHelper.getSid() + "visitor_record_apartment", JSON.toJSONString(mApartmentInfoTo));
        }
        super.onDestroy();
    }




    private void initView() {
        // 获取WebView设置对象
        android.webkit.WebSettings webSettings = mWebView.getSettings();
        // 允许使用js
        webSettings.setJavaScriptEnabled(true);
        // 设置需要与js交互的类，并设置类的别名
        mNativeBridge = new NativeBridge(this);
        // Only methods annotated with JavascriptInterface, here smsPeccancyCallback, can be called
        // from the page through this name.
        mWebView.addJavascriptInterface(mNativeBridge, "NativeBridge");

        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB) of application cache, stored under the app's
        // cache directory set just below.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the bar and restarts its animation; onPageFinished and
                // MyWebChrome at progress 100 both hide it again.
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.startAnimation(
                        AnimationUtils.loadAnimation(getThisContext(), R.anim.progress_animal));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 拒绝无效证书
                handler.cancel();
            }
        });

        // The bar is made visible before the first load, so it shows even before onPageStarted
        // fires.
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.setWebChromeClient(new MyWebChrome());

        // The URL path is apartment sid, apartment name, phone and car number in that order,
        // joined by slashes; onItemClick rebuilds the same pattern.
        String url = String
                .format("https://www.community-portal.example:9000/violation-sms/" + mApartmentSid + "/" + mApartmentName + "/" + mPhone + "/" + mCarNo);
        mWebView.loadUrl(url);
    }


    /**
     * Drives the progress bar from page load progress: below 100 it shows the bar, sets the value
     * and restarts the animation; at 100 it hides the bar.
     */
    private class MyWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress < 100) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                mProgressBar.startAnimation(AnimationUtils.loadAnimation(getThisContext(), R.anim.progress_animal));
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Receives calls from the page's JavaScript through smsPeccancyCallback.
     */
    private class NativeBridge {
        private Context mContext;
        private String  OrderSid;

        public NativeBridge(Context context) {
            mContext = context;
        }

        /**
         * The page calls this after the SMS is sent; the activity then shows a success toast and
         * leaves.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void smsPeccancyCallback(String param) {
            // The page calls this on the WebView's JavaScript thread; the toast and back run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AndTools.showToast(SmsSendActivity.this.getThisContext(), "短信发送成功");
                    onBackPressed();
                }
            });
        }
    }


    /**
     * Title clicks toggle the apartment popup: a popup that is showing is dismissed, otherwise it
     * is placed below the title.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_title:
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.setOnDismissListener(null);
                        mPopupWindow.dismiss();
                    } else {
                        // From Android N the popup is shown at an absolute position just under the
                        // title; older versions use a plain drop-down.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            int[] location = new int[2];
                            mTextTitle.getLocationOnScreen(location);
                            // Only on API 25 (N_MR1), a match-parent or taller-than-screen height
                            // is cut to the space below the title; for example, screen 1920, title
                            // top 200 and title height 56 give 1920 - 200 - 56 = 1664.
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                int tempHeight = mPopupWindow.getHeight();

                                int screenHeight = AndTools.getScreenHeightPixels(this);
                                if (tempHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= tempHeight) {
                                    mPopupWindow.setHeight(
                                            screenHeight - location[1] - mTextTitle.getHeight());
                                }
                            }
                            // The y offset is the title's bottom edge on screen: with top 200 and
                            // height 56 the popup starts at 256.
                            showAtLocation(mPopupWindow, v, 0, location[1] + mTextTitle.getHeight());
                        } else {
                            showAsDropDown(mPopupWindow, v, 0, 0);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup with its RecyclerView and adapter, loads the apartment list and picks the
     * current apartment: the stored one if present, else the first in the list, else none with a
     * placeholder title.
     */
    private void initPopupWindow() {
        // sp must be set here because the saved-apartment lookup below and onDestroy both read it.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.popup_title_sreen, null);
        final RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        mPopupAdapter = new PopupAdapter(getThisContext());
        mPopupAdapter.setList(mApartmentInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getThisContext()));
        recyclerView.setAdapter(mPopupAdapter);
        mPopupAdapter.setOnItemClickListener(this);
        // Width matches the parent and height wraps content until onClick or the show helpers set
        // an explicit height.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // A down touch outside the list's bounds closes the popup, for example y = -10
                // above it or x equal to its width; returning false leaves the event to the
                // popup's own handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if ((x < 0) || (x >= recyclerView.getWidth()) || (y < 0) || (y >= recyclerView.getHeight())) {
                        mPopupWindow.dismiss();
                    }
                }
                return false;
            }
        });
        // The apartment list comes from the shared LoadProjectApartment instance, and its items
        // are added to mApartmentInfoList.
        mLoadProjectApartment = LoadProjectApartment.getInstance(getApplicationContext());
        List<ApartmentInfoTo> infoList = mLoadProjectApartment.getApartmentInfoList();
        mApartmentInfoList.clear();
        mApartmentInfoList.addAll(infoList);

        if (mApartmentInfoList.size() > 0) {
            String jsonApartment = ConfigUtil.getString(sp, mUserHelper.getSid() + "visitor_record_apartment", "");
            // An empty string is the default when nothing was saved; the literal "null" is also
            // treated as no saved choice.
            if (!TextUtils.isEmpty(jsonApartment) && !"null".equals(jsonApartment)) {
                // The restored object is a new instance, not one from the list, which is why the
                // selection is matched by apartment sid below.
                mApartmentInfoTo = JSON.parseObject(jsonApartment, ApartmentInfoTo.class);
                mTextTitle.setText(mApartmentInfoTo.getApartmentName());
                mApartmentSid = mApartmentInfoTo.getApartmentSid();
                mApartmentName = mApartmentInfoTo.getApartmentName();
            } else {
                // With no saved choice, the first apartment becomes the selection.
                mApartmentInfoTo = mApartmentInfoList.get(0);
                mTextTitle.setText(mApartmentInfoList.get(0).getApartmentName());
                mApartmentSid = mApartmentInfoTo.getApartmentSid();
                mApartmentName = mApartmentInfoTo.getApartmentName();
            }
        } else {
            // With no apartments, a placeholder title is shown and nothing is selected, so the sid
            // and name stay null.
            mTextTitle.setText("小区");
        }

        // roomTag 1 marks the item whose sid equals the selected apartment's sid and 0 marks all
        // others; with no selection every item gets 0.
        for (ApartmentInfoTo to : mApartmentInfoList) {
            if (mApartmentInfoTo != null) {
                if (TextUtils.equals(to.getApartmentSid(), mApartmentInfoTo.getApartmentSid())) {
                    to.setRoomTag(1);
                } else {
                    to.setRoomTag(0);
                }
            } else {
                to.setRoomTag(0);
            }
        }
    }

    /**
     * The popup adapter calls this with the tapped apartment: it retags the list by sid, closes
     * the popup, refreshes the adapter so the new tag shows, makes the item current and reloads
     * the page with its URL.
     */
    @Override
    public void onItemClick(ApartmentInfoTo item) {
        for (ApartmentInfoTo to : mApartmentInfoList) {
            if (TextUtils.equals(to.getApartmentSid(), item.getApartmentSid())) {
                to.setRoomTag(1);
            } else {
                to.setRoomTag(0);
            }
        }
        mPopupWindow.dismiss();
        mPopupAdapter.notifyDataSetChanged();
        mApartmentInfoTo = item;
        textString = item.getApartmentName();
        mTextTitle.setText(item.getApartmentName());
        mApartmentSid = item.getApartmentSid();
        mApartmentName = item.getApartmentName();

        String url = String
                .format("https://www.community-portal.example:9000/violation-sms/" + mApartmentSid + "/" + mApartmentName + "/" + mPhone + "/" + mCarNo);
        mWebView.loadUrl(url);
    }

    /**
     * On N and later the popup height is set to the screen height minus the anchor's visible
     * bottom before it is shown as a drop-down, for example 1920 - 256 = 1664; older versions show
     * it at its current height.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Uses the same height rule as showAsDropDown, then places the popup at absolute offsets with
     * no gravity; on N this height is set after, and so replaces, any height set before the call.
     */
    public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else {
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        }
    }
}
