/*
 * Shows one apartment's project report in a WebView and lets the user switch the report category
 * from a popup list opened by the toolbar title. onCreate binds the views and reads the apartment
 * sid, category and date range from the launching Intent. It then fills the popup from the shared
 * category list and loads a report URL built from those values and the user's sid. Picking a
 * category rebuilds that URL and reloads the page. The page's JavaScript can call a bridge object
 * to open detail screens.
 */
package com.mivilia.home.projectTable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.bean.ReportCategory;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.complaint.ComplaintTablesActivity;
import com.mivilia.home.host.TableHostManagerActivity;
import com.mivilia.home.projectTable.adapter.PopupScreenAdapter;
import com.mivilia.home.repairs.RepairsTableActivity;
import com.mivilia.home.utils.AndTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a project report in a WebView.
 * <p>
 * The toolbar title opens a PopupWindow listing the report categories;
 * picking one reloads the report for that category.
 */
public class ApartmentRateActivity extends BaseActivity implements View.OnClickListener {

    private static String TAG = ApartmentRateActivity.class.getSimpleName();

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;

    @InjectView(R.id.text_title)
    protected TextView mToolBarTitle;

    @InjectView(R.id.webView)
    protected WebView mWebView;

    @InjectView(R.id.progress)
    protected ProgressBar mProgressBar;

    private PopupScreenAdapter mScreenAdapter = null;

    private RecyclerView mRecyclerView;

    private PopupWindow mPopupWindow;

    private List<ReportCategory> mCategoryList = new ArrayList<>();

    /**
     * The category currently shown; it stays null until one matches mCategory or the user picks
     * one.
     */
    private ReportCategory mReportCategory;

    private String mApartmentSid;

    /**
     * Category key taken from the Intent and replaced on each pick; it is the category parameter
     * of the report URL.
     */
    private String mCategory;

    private String mStartDate;

    private String mEndDate;

    private ReportBridge mReportBridge;

    /**
     * The order matters: injection must come before setToolBar touches the views, and initIntent
     * must set mCategory before updatingPopup matches against it. initView must create
     * mScreenAdapter before updatingPopup uses it, and loadWebView needs the Intent values for the
     * URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.inject(this);
        setToolBar();
        initIntent();
        initView();
        updatingPopup();
        loadWebView();
    }

    private void initIntent() {
        mApartmentSid = getIntent().getStringExtra("apartmentSid");
        mCategory = getIntent().getStringExtra("category");
        mStartDate = getIntent().getStringExtra("startDate");
        mEndDate = getIntent().getStringExtra("endDate");
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The built-in title is blanked so only the custom title TextView shows; its trailing
        // down-arrow with 8dp padding marks it as the popup trigger.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mToolBarTitle.setCompoundDrawablePadding(AndTools.dp2px(this, 8.0F));
        mToolBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);
        mToolBarTitle.setOnClickListener(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @SuppressLint("InflateParams")
    private void initView() {
        mToolBarTitle.setOnClickListener(this);

        View view = getLayoutInflater().inflate(R.layout.popup_title_sreen, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mScreenAdapter = new PopupScreenAdapter(this);
        mScreenAdapter.setList(mCategoryList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mScreenAdapter);

        // Non-focusable popup filling the parent; onClick may shrink its height before showing it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private void updatingPopup() {
        LoadReportCategory mLoadReportCategory = LoadReportCategory
                .getInstance(getApplicationContext());

        List<ReportCategory> categoryList = mLoadReportCategory.getReportCategoryList();
        // The list is refilled in place rather than replaced, because this same list object was
        // handed to the adapter in initView.
        mCategoryList.clear();
        mCategoryList.addAll(categoryList);

        // Only the first category whose key equals mCategory sets the title. If none matches, the
        // title stays empty and mReportCategory stays null.
        for (ReportCategory category : mCategoryList) {
            if (TextUtils.equals(category.getCategory(), mCategory)) {
                mReportCategory = category;
                mToolBarTitle.setText(category.getName());
                break;
            }
        }

        mScreenAdapter.notifyDataSetChanged();

        mScreenAdapter.setOnItemClickListener(new OnItemClickListener<ReportCategory>() {
            @Override
            public void onItemClick(ReportCategory item) {
                mPopupWindow.dismiss();

                mCategory = item.getCategory();
                mReportCategory = item;
                mToolBarTitle.setText(item.getName());
                // Same query as in loadWebView, with the newly chosen category, so the report
                // reloads for that category and keeps the same user, apartment and dates.
                String url = String.format("https://www.report-host.example:9000/web/report/project" +
                                "?category=%s&usid=%s&asid=%s&sdt=%s&edt=%s",
                        mCategory, mUserHelper.getSid(), mApartmentSid, mStartDate, mEndDate);
                mWebView.loadUrl(url);
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void loadWebView() {
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Network images are held back until onPageFinished lifts the block, so the page text
        // loads first.
        webSettings.setBlockNetworkImage(true);

        mReportBridge = new ReportBridge(this);
        mWebView.addJavascriptInterface(mReportBridge, "ReportBridge");
        mWebView.setWebChromeClient(new WebChrome());

        String url = String.format("https://www.report-host.example:9000/web/report/project" +
                        "?category=%s&usid=%s&asid=%s&sdt=%s&edt=%s", mCategory, mUserHelper.getSid(),
                mApartmentSid, mStartDate, mEndDate);
        // Host of the first report URL, which the WebViewClient below uses to decide which links
        // may load inside the WebView.
        final String reportHost = Uri.parse(url).getHost();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload leaves the decision to the WebViewClient default.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link. That happens for any
                // non-http(s) scheme and for any host other than reportHost. For example, a link
                // to another host returns true, while a link to another page on the report host
                // returns false and opens in place.
                return (!url.startsWith("http:") && !url.startsWith("https:"))
                        || !TextUtils.equals(Uri.parse(url).getHost(), reportHost);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                webSettings.setBlockNetworkImage(false);
            }
        });
        mWebView.loadUrl(url);
    }

    private class WebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Each lower value re-shows the bar if it was hidden, updates
            // the bar and restarts its animation.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE){
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
                mProgressBar.startAnimation(AnimationUtils.loadAnimation(getThisContext(),
                        R.anim.progress_animal));
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key; the item is still passed on to
            // super afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_title:{
                // The title toggles the popup: a second tap while it is showing closes it.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {

                    // Before showing the list, only the entry whose key matches the current
                    // category is marked selected (1) and every other entry is cleared (0). When
                    // mReportCategory is null, all entries end up at 0.
                    for (ReportCategory category: mCategoryList){
                        if (mReportCategory != null
                                && TextUtils.equals(category.getCategory(), mReportCategory.getCategory())) {
                            category.setIsSelect(1);
                        } else {
                            category.setIsSelect(0);
                        }
                    }
                    mScreenAdapter.notifyDataSetChanged();

                    // Below API 24
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // Below API 24 the popup is simply anchored below the toolbar.
                        mPopupWindow.showAsDropDown(mToolbar);
                        break;
                    }

                    int[] location = new int[2];
                    mToolBarTitle.getLocationOnScreen(location);

                    // On API 25 a full-height popup is cut to fit beneath the title. For example,
                    // with the title top at 80px, a title height of 56px and a 1920px screen, the
                    // height becomes 1920 - 80 - 56 = 1784.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        int tempHeight = mPopupWindow.getHeight();
                        int screenHeight = AndTools.getScreenHeightPixels(this);
                        if (tempHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                || screenHeight <= tempHeight) {
                            mPopupWindow.setHeight(
                                    screenHeight - location[1] - mToolBarTitle.getHeight());
                        }
                    }

                    // Placed at the screen's left edge with its top at the title's bottom (80 + 56
                    // = 136 in the example above).
                    mPopupWindow.showAtLocation(mToolBarTitle, Gravity.NO_GRAVITY,
                            0, location[1] + mToolBarTitle.getHeight());

                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean tag = false;
        // Back while the popup is open only closes the popup and returns false. The dismiss
        // listener is cleared first so that no listener runs on this close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mPopupWindow.isShowing()){
            mPopupWindow.setOnDismissListener(null);
            mPopupWindow.dismiss();
        } else {
            tag = super.onKeyDown(keyCode, event);
        }
        return tag;
    }

    /**
     * Exposed to page JavaScript under the name "ReportBridge" by loadWebView.
     */
    private class ReportBridge {
        private Context mContext;

        Intent intent;

        public ReportBridge(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void openDetails(String apartmentSid, String category) {

            if (TextUtils.equals("owner-good", category)) {
                intent = new Intent(getThisContext(), TableHostManagerActivity.class);
            } else if (TextUtils.equals("plan-done", category)) {
                intent = new Intent(getThisContext(), ScheduleTableManageActivity.class);
            } else if (TextUtils.equals("repairs-done", category)) {
                intent = new Intent(getThisContext(), RepairsTableActivity.class);
            } else if (TextUtils.equals("complaint-done", category)) {
                intent = new Intent(getThisContext(), ComplaintTablesActivity.class);
            } else {
                return;
            }
            intent.putExtra("ApartmentSid", apartmentSid);
            startActivity(intent);
        }
    }
}
