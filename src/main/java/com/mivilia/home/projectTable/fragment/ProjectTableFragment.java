/*
 * Shows a report web page for one category and date range inside a WebView, with a progress bar
 * tracking the load. Callers set the category and dates through setCategory and setDate before the
 * view is created, because onCreateView runs initData, which builds the report URL from these
 * fields and the signed-in user's sid and loads it once. After that, setCategory(true, ...)
 * reloads with the current fields. The page's script can call back through an object registered as
 * ReportBridge, which opens ApartmentRateActivity with the chosen apartment and the fragment's
 * current dates.
 */
package com.mivilia.home.projectTable.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.projectTable.ApartmentRateActivity;

public class ProjectTableFragment extends BaseFragment {

    private static String TAG = ProjectTableFragment.class.getSimpleName();
    private ReportBridge jsinterFace;

    @InjectView(R.id.webView)
    protected WebView mWebView = null;
    @InjectView(R.id.progress)
    protected ProgressBar mProgressBar;

    private String mCategory;
    private String mStartDate;
    private String mEndDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View mRootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.inject(this, mRootView);

        initData();
        return mRootView;
    }

    /**
     * 初始化数据
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initData() {
        mWebView.setVerticalScrollBarEnabled(false);
        //设置支持javascript脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        // js交互
        jsinterFace = new ReportBridge(getActivity());
        // The page reaches this object as window.ReportBridge; only methods marked
        // @JavascriptInterface, here openProject, can be called from script.
        mWebView.addJavascriptInterface(jsinterFace, "ReportBridge");
        mWebView.setWebChromeClient(new WebChrome());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Returning true stops the WebView from loading the link itself, and nothing else
                // loads it, so links to other hosts do not open while links on the report host
                // load in place; the result of the super call is not used.
                return !"report.example".equals(Uri.parse(url).getHost());
            }
        });
        // A field that was never set prints as the text null through %s, so if setDate was never
        // called the query carries sdt=null&edt=null.
        String url = String.format("https://report.example:9000/web/report?category=%s&usid=%s&sdt=%s&edt=%s", mCategory, mUserHelper.getSid(), mStartDate, mEndDate);
        //加载需要显示的url
        mWebView.loadUrl(url);

    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setCategory(boolean isChooseApartment, String category) {
        setCategory(category);
        // Reloads only when asked to and only while the WebView exists, that is, after
        // onCreateView and before onDestroy; otherwise the new category is just stored for the
        // next initData.
        if (isChooseApartment && mWebView != null) {
            String url = String.format("https://report.example:9000/web/report?category=%s&usid=%s&sdt=%s&edt=%s", mCategory, mUserHelper.getSid(), mStartDate, mEndDate);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            // Clearing the field makes a later setCategory(true, ...) skip the reload instead of
            // touching a destroyed WebView.
            mWebView = null;
        }
    }

    /**
     * Stores the dates without reloading; they reach the page on the next load and reach
     * ApartmentRateActivity on the next openProject call.
     */
    public void setDate(String startDate, String endDate) {
        this.mStartDate = startDate;
        this.mEndDate = endDate;
    }

    /**
     * 监听加载网页的过程
     */
    private class WebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows the bar again if it is hidden, sets the
            // value and restarts the animation, so a load reporting 30, then 60, then 100 shows
            // the bar, updates it twice and then hides it.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);                             //加载完网页进度条消失
            } else {
                if (mProgressBar.getVisibility() == View.GONE)                     //开始加载网页时显示进度条
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);                    //设置进度值
                if (getThisContext() != null) {
                    mProgressBar.startAnimation(AnimationUtils.loadAnimation(getThisContext(), R.anim.progress_animal));
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 绑定对象
     */
    private class ReportBridge {
        private Context mContext;

        /**
         * 通过构造函数传context
         *
         * @param context context
         */
        ReportBridge(Context context) {
            this.mContext = context;
        }

        // 供页面js调用，打开项目详情
        @JavascriptInterface
        public void openProject(String apartmentSid, String category) {
            Intent infoIntent = new Intent(mContext, ApartmentRateActivity.class);
            infoIntent.putExtra("apartmentSid", apartmentSid);
            infoIntent.putExtra("category", category);
            infoIntent.putExtra("startDate", mStartDate);
            infoIntent.putExtra("endDate", mEndDate);
            // This is the enclosing fragment's startActivity, and the dates are read when the page
            // calls, not when the bridge was created.
            startActivity(infoIntent);
        }
    }
}
