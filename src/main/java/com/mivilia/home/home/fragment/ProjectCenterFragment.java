/*
 * Shows a project page for one apartment in a WebView, with a title that opens a full-screen popup
 * list for picking another apartment. The view is built once: the views are injected, the popup
 * and its adapter are built, then loadProject copies the loader's apartments into the list the
 * adapter shares, selects the first one, and sets up the WebView and its JavaScript bridge.
 * onResume and onItemClick load the selected apartment's page, and the page's JavaScript calls
 * JSBridge methods to open native screens. One shared instance is handed out by getInstance.
 */
package com.mivilia.home.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.constant.Constant;
import com.mivilia.home.gardening.GardeningWebViewActivity;
import com.mivilia.home.home.adpater.PopupAdapter;
import com.mivilia.home.steward.AllPetsActivity;
import com.mivilia.home.steward.DecorateManagementActivity;
import com.mivilia.home.steward.InterviewDetailActivity;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.task.ScheduleTaskDetailActivity;
import com.mivilia.home.task.TemporaryTaskDetailActivity;
import com.mivilia.home.task.WorkLogActivity;
import com.mivilia.home.task.WorkOrderListActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.work.DailyWorkDetailActivity;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

import java.util.ArrayList;
import java.util.List;

public class ProjectCenterFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener<ApartmentInfoTo> {
    private PopupWindow     mPopupWindow;
    private JSBridge        mJSBridge;
    private PopupAdapter    mPopupAdapter;
    private LoadProjectApartment mLoadProjectApartment;
    /**
     * The apartment whose page is shown: the first entry after loadProject, replaced on each pick
     * from the popup, and null while the loader has returned no apartments.
     */
    private ApartmentInfoTo mApartmentInfoTo;
    /**
     * The popup adapter holds this same list object, so it is refilled in place and never
     * reassigned.
     */
    private List<ApartmentInfoTo> mApartmentInfoList = new ArrayList<>();
    private View mRootView;

    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.webView)
    protected WebView mWebView;
    @InjectView(R.id.progress)
    protected ProgressBar mProgressBar;

    private static ProjectCenterFragment instance = null;
    /**
     * Lazily creates one shared fragment behind a double-checked lock; after setInstance,
     * getInstance returns whatever was set there.
     */
    public static ProjectCenterFragment getInstance() {
        if (instance == null) {
            synchronized (ProjectCenterFragment.class) {
                if (instance == null) {
                    instance = new ProjectCenterFragment();
                }
            }
        }
        return instance;
    }

    public static void setInstance(ProjectCenterFragment mInstance){
        instance = mInstance;
    }

    /**
     * Counts onCreateView calls; only the first call builds the view, and later calls hand back
     * the root view built then.
     */
    private int createViewCount = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        createViewCount ++;
        if (createViewCount == 1) {
            if (mRootView != null) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if (parent != null) {
                    parent.removeView(mRootView);
                }
                return mRootView;
            }
            mRootView = inflater.inflate(R.layout.fragment_project_center, container, false);
            // Injection must come before initPopupWindow and initView, which use the bound views,
            // and the popup adapter must exist before loadProject notifies it.
            ButterKnife.inject(this, mRootView);
            initPopupWindow();
            initView();
        }
        return mRootView;
    }

    private void initPopupWindow() {
        // The popup content is a list of apartments bound to mApartmentInfoList through
        // PopupAdapter; item clicks come back to onItemClick.
        View view = LayoutInflater.from(getThisContext()).inflate(R.layout.popup_title_sreen, null);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        mPopupAdapter = new PopupAdapter(getThisContext());
        mPopupAdapter.setList(mApartmentInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getThisContext()));
        recyclerView.setAdapter(mPopupAdapter);
        mPopupAdapter.setOnItemClickListener(this);
        mPopupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set because on older platforms PopupWindow only closes on
        // outside touches when it has one.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismiss the popup when a touch starts outside the list
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch coordinates are compared with the list's width and height, so x of -5 or y
                // past the list's height counts as outside; returning false still lets the popup
                // handle the event.
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= recyclerView.getWidth() || y < 0 || y >= recyclerView.getHeight())) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView() {
        if (getActivity() != null) {
            // The loader is taken from the application context and only fetched while attached;
            // loadProject reads the apartment list from it.
            mLoadProjectApartment = LoadProjectApartment.getInstance(getActivity().getApplicationContext());
        }
        mTextTitle.setOnClickListener(this);
        loadProject();
    }

    /**
     * Closes the apartment list if it is open; does nothing when the popup is not built or already
     * hidden.
     */
    public void setKeyBack() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void loadProject() {
        List<ApartmentInfoTo> infoList = mLoadProjectApartment.getApartmentInfoList();
        // Clear and addAll rather than assigning a new list, because the popup adapter keeps a
        // reference to this one.
        mApartmentInfoList.clear();
        mApartmentInfoList.addAll(infoList);
        // With no apartments the title and mApartmentInfoTo stay unchanged, so onResume loads no
        // page.
        if (mApartmentInfoList.size() > 0){
            mApartmentInfoTo = mApartmentInfoList.get(0);
            mTextTitle.setText(mApartmentInfoList.get(0).getApartmentName());
        }
        // Tag 0 on every entry clears any earlier pick; onItemClick later sets 1 on the chosen
        // entry.
        for (ApartmentInfoTo temp : mApartmentInfoList) {
            temp.setRoomTag(0);
        }
        mPopupAdapter.notifyDataSetChanged();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mJSBridge = new JSBridge(getActivity());
        // Exposes JSBridge's annotated methods to the page's JavaScript under the global name
        // JSBridge.
        mWebView.addJavascriptInterface(mJSBridge, "JSBridge");
        mWebView.setWebChromeClient(new WebChrome());
        // LOAD_NO_CACHE makes every load go to the network, so returning to a project shows
        // current data.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Returning true stops the WebView from following any link the page navigates to,
                // so the shown page only changes through loadUrl and other screens are reached
                // through JSBridge.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads the selected apartment's page on every resume, with its sid as the last path
        // segment; nothing loads while no apartment is selected.
        if (mApartmentInfoTo != null) {
            String path = String.format("https://www.project-portal.example:9000/web/project/%s",
                    mApartmentInfoTo.getApartmentSid());
            mWebView.loadUrl(path);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_title:
                if (mPopupWindow != null) {
                    // The title toggles the popup: a tap while it is open clears any dismiss
                    // listener so none fires, then closes it.
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.setOnDismissListener(null);
                        mPopupWindow.dismiss();
                    } else {
                        // Below API 24 the popup drops down from the title; from API 24 on, its
                        // top is placed explicitly at the title's bottom edge on screen.
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                            showAsDropDown(mPopupWindow, v, 0, 0);
                        }else{
                            int[] location = new int[2];
                            mTextTitle.getLocationOnScreen(location);
                            // On API 25 a full-height popup covers the title, so limit it to the space below
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                // For example, a 1920 px screen with the title top at 72 and title
                                // height 144 gives a popup height of 1920 - 72 - 144 = 1704.
                                int tempHeight = mPopupWindow.getHeight();
                                int screenHeight = AndTools.getScreenHeightPixels(getActivity());
                                if (tempHeight == WindowManager.LayoutParams.MATCH_PARENT || screenHeight <= tempHeight) {
                                    mPopupWindow.setHeight(screenHeight - location[1] - mTextTitle.getHeight());
                                }
                            }
                            // The y offset is the title's screen top plus its height, e.g. 72 +
                            // 144 = 216, so the popup starts right below the title.
                            showAtLocation(mPopupWindow, v, 0, location[1] + mTextTitle.getHeight());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(ApartmentInfoTo item) {
        for (ApartmentInfoTo temp : mApartmentInfoList) {
            // TextUtils.equals treats two null sids as equal, so every entry whose sid matches the
            // chosen one gets tag 1 and all others get 0.
            if (TextUtils.equals(temp.getApartmentSid(), item.getApartmentSid())) {
                temp.setRoomTag(1);
            } else {
                temp.setRoomTag(0);
            }
        }
        // Closes the list, refreshes the adapter so it shows the new tags next time it opens, then
        // switches the title and the page to the chosen apartment.
        mPopupWindow.dismiss();
        mPopupAdapter.notifyDataSetChanged();
        mApartmentInfoTo = item;
        mTextTitle.setText(item.getApartmentName());
        String path = String.format("https://www.project-portal.example:9000/web/project/%s",item.getApartmentSid());
        mWebView.loadUrl(path);
    }

    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        // From API 24 on, the height becomes the display height minus the anchor's visible bottom,
        // e.g. 1920 - 216 = 1704, so the popup fills the space below the anchor; older versions
        // keep the popup's own height.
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

    public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
        // Same height rule as showAsDropDown, but positioned by absolute offsets with no gravity;
        // from API 24 on, this height replaces any height set before the call.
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

    /**
     * Drives the progress bar from page-load progress: at 100 the bar is hidden; below 100 it is
     * shown, set to the value, and its animation is restarted, each only while the bar is still
     * bound.
     */
    private class WebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar != null) {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                    // Loading the animation needs a context, so it is skipped while the fragment
                    // is detached.
                    if (getActivity() != null) {
                        mProgressBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.progress_animal));
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private class JSBridge {
        /**
         * The activity passed in when loadProject builds the bridge, used as the context for most
         * intents.
         */
        private Context mContext;

        JSBridge(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void openStewardSort(String apartmentSid) {
            // The page address is built from the fragment's selected apartment sid and passed to
            // GardeningWebViewActivity together with a title extra.
            Intent intent = new Intent(getThisContext(), GardeningWebViewActivity.class);
            intent.putExtra("name", "管家排名");
            String path = "https://www.project-portal.example:9000/web/project/steward_sort/"
                    + mApartmentInfoTo.getApartmentSid();
            intent.putExtra("url", path);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openWorkProjectList(String apartmentSid, String state) {
            List<String> stateList = new ArrayList<>();
            Intent intent = new Intent(mContext, WorkOrderListActivity.class);
            // state is matched by substring in the order REQUEST, HANDLE, FINISH, so a value such
            // as PROJECT_HANDLE selects the three in-progress states; a value that matches none is
            // treated like REQUEST.
            if (state.indexOf("REQUEST") != -1) {
                stateList.add("unclaimed");
                intent.putExtra("name", "待响应");
                intent.putExtra("entry", "project_unclaimed");
            } else if (state.indexOf("HANDLE") != -1) {
                stateList.add("wait");
                stateList.add("underway");
                stateList.add("suspended");
                intent.putExtra("name", "处理中");
                intent.putExtra("entry", "project_underway");
            } else if (state.indexOf("FINISH") != -1) {
                stateList.add("evlauated");
                stateList.add("finish");
                intent.putExtra("name", "已完成");
                intent.putExtra("entry", "project_finish");
            } else {
                stateList.add("unclaimed");
                intent.putExtra("name", "待响应");
                intent.putExtra("entry", "project_unclaimed");
            }
            // The cast holds because stateList was created as an ArrayList.
            intent.putStringArrayListExtra("stateList", (ArrayList<String>) stateList);
            intent.putExtra("apartmentSid", apartmentSid);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openWorkLogMore(String apartmentSid) {
            Intent intent = new Intent(mContext, WorkLogActivity.class);
            // This screen reads the sid under the key ApartmentSid, unlike apartmentSid in the
            // order list.
            intent.putExtra("ApartmentSid", apartmentSid);
            intent.putExtra("name", "工作日志");
            startActivity(intent);
        }

        @JavascriptInterface
        public void openWorkSource(int sourceType, String sourceSid) {
            Intent intent = null;
            // sourceType picks the detail screen and its extra key: 0 schedule task, 1 temporary
            // task, 2 interview, 3 daily work; any other value leaves intent null and nothing
            // starts.
            if (sourceType == 0) {
                intent = new Intent(mContext, ScheduleTaskDetailActivity.class);
                intent.putExtra(Constant.TASK_SID, sourceSid);

            } else if (sourceType == 1) {
                intent = new Intent(mContext, TemporaryTaskDetailActivity.class);
                intent.putExtra("ServiceSid", sourceSid);
            } else if (sourceType == 2) {
                intent = new Intent(mContext, InterviewDetailActivity.class);
                intent.putExtra("interviewSid", sourceSid);
            } else if (sourceType == 3) {
                intent = new Intent(mContext, DailyWorkDetailActivity.class);
                intent.putExtra("sid", sourceSid);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openDecoration(String apartmentSid) {
            Intent intent = new Intent(mContext, DecorateManagementActivity.class);
            // The decoration and pet screens both take the apartment sid under the key
            // ApartmentSid.
            intent.putExtra("ApartmentSid", apartmentSid);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openPet(String apartmentSid) {
            Intent intent = new Intent(mContext, AllPetsActivity.class);
            intent.putExtra("ApartmentSid", apartmentSid);
            startActivity(intent);
        }
    }

}
