/*
 * Shows a ViewPager of ProjectTableFragment pages, one per period string from YearsUtil, each
 * given a start date, an end date one period later and the chosen report category. The integer
 * "value" extra picks the period list and the label of the right-hand toolbar text, and tapping
 * that label relaunches this activity with the other value and the current category, so the set of
 * pages is always rebuilt. Tapping the title opens a PopupWindow of categories from
 * LoadReportCategory, and a pick retitles the screen and pushes the new category to every page.
 * onCreate's order matters: setToolBar sets the default label that initIntent may overwrite, and
 * initView creates the popup adapter that updatingPopup fills before initData builds the pages.
 */
package com.mivilia.home.projectTable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.bean.ReportCategory;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.TabViewPagerAdapter;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.config.YearsUtil;
import com.mivilia.home.projectTable.adapter.PopupScreenAdapter;
import com.mivilia.home.projectTable.fragment.ProjectTableFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.BuyingPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class HostOwnerRateActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = HostOwnerRateActivity.class.getSimpleName();
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.viewpager)
    protected ViewPager mViewPager;
    @InjectView(R.id.buying_indicator)
    protected BuyingPagerIndicator mBuyingPagerIndicator;
    @InjectView(R.id.text_title)
    protected TextView mToolBarTitle;
    @InjectView(R.id.text_right)
    protected TextView mTextRight;
    private TabViewPagerAdapter mAdapter;
    /**
     * Holds the same fragments as mTableFragmentList, typed as Fragment for the pager adapter;
     * both are filled together in initData, in dataList order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private PopupScreenAdapter mScreenAdapter = null;
    private PopupWindow mPopupWindow;
    private RecyclerView mRecyclerView;
    private List<ReportCategory> mCategoryList = new ArrayList<>();
    /**
     * Period strings: each entry becomes one page and is also that page's tab title, so page index
     * and title index match.
     */
    private List<String> dataList = new ArrayList<>();
    private ReportCategory mReportCategory;
    private List<ProjectTableFragment> mTableFragmentList = new ArrayList<>();
    private int value = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_owner_rate);
        ButterKnife.inject(this);
        setToolBar();
        initIntent();
        initView();
        updatingPopup();
    }

    private void initIntent() {
        // 0 when absent; 1 gives the year list with label "月度", 2 gives the year-and-month list
        // with label "年度", and anything else gives the year-and-month list.
        value = getIntent().getIntExtra("value", 0);
        // May be null, in which case updatingPopup falls back to the first loaded category.
        mReportCategory = (ReportCategory) getIntent().getSerializableExtra("ReportCategory");
        if (value == 1) {
            dataList.addAll(YearsUtil.getYearsList());
            mTextRight.setText("月度");
        } else if (value == 2) {
            mTextRight.setText("年度");
            dataList.addAll(YearsUtil.getYearAndMonthList());
        } else {
            // The label keeps the "年度" text that setToolBar set, so tapping it leads to value 1.
            dataList.addAll(YearsUtil.getYearAndMonthList());
        }
    }


    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        // Spacing between the title text and the down arrow attached on the following lines.
        mToolBarTitle.setCompoundDrawablePadding(AndTools.dp2px(this, 8));
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("年度");
        mTextRight.setTextColor(Color.WHITE);
        mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextRight.setOnClickListener(this);
        mToolBarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_white,
                0);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        mToolBarTitle.setOnClickListener(this);
        View view = getLayoutInflater().inflate(R.layout.popup_title_sreen, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mScreenAdapter = new PopupScreenAdapter(this);
        // The adapter is handed mCategoryList while it is still empty; updatingPopup fills the
        // list afterwards and calls notifyDataSetChanged.
        mScreenAdapter.setList(mCategoryList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mScreenAdapter);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Dismisses the popup on a press that falls outside the RecyclerView's width and height.
        // For example, with a 1080 by 600 list, a press at y = 700 dismisses and a press at y =
        // 300 does not. Returning false lets the touch continue to the popup as usual.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= mRecyclerView.getWidth() || y < 0 || y >= mRecyclerView
                        .getHeight())) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });
    }

    private void updatingPopup() {
        // The first getInstance call starts the network load, so the list read next may still be
        // empty; the title then stays blank and mReportCategory stays null.
        LoadReportCategory mLoadReportCategory = LoadReportCategory.getInstance(getApplicationContext());
        List<ReportCategory> categoryList = mLoadReportCategory.getReportCategoryList();
        mCategoryList.clear();
        mCategoryList.addAll(categoryList);
        // A category passed in the intent wins; otherwise the first loaded one becomes current.
        if (mReportCategory == null) {
            if (mCategoryList.size() > 0) {
                mToolBarTitle.setText(mCategoryList.get(0).getName());
                mReportCategory = mCategoryList.get(0);
            }
        } else {
            mToolBarTitle.setText(mReportCategory.getName());
        }
        mScreenAdapter.notifyDataSetChanged();
        mScreenAdapter.setOnItemClickListener(new OnItemClickListener<ReportCategory>() {
            @Override
            public void onItemClick(ReportCategory item) {
                mPopupWindow.dismiss();
                mReportCategory = item;
                mToolBarTitle.setText(mReportCategory.getName());
                // Uses the two-argument setCategory on pages that already exist, whereas initData
                // uses the one-argument form while building them.
                for (ProjectTableFragment tableFragment : mTableFragmentList) {
                    tableFragment.setCategory(true, mReportCategory.getCategory());
                }
            }
        });
        // Runs after mReportCategory is settled so every new page starts with it.
        initData();
    }

    private void initData() {
        for (String year : dataList) {
            ProjectTableFragment tableFragment = new ProjectTableFragment();
            mTableFragmentList.add(tableFragment);
            if (mReportCategory != null) {
                tableFragment.setCategory(mReportCategory.getCategory());
            }
            // Entries with "#" are split into a month part at index 0, turned into a month number
            // by getMonth2Number, and a year at index 1; parseInt throws on a malformed part.
            if (year.contains("#")) {
                String[] data = year.split("#");
                int mYear = Integer.parseInt(data[1]);
                int month = Integer.parseInt(YearsUtil.getMonth2Number(data[0]));
                // The end date is the first day of the next month. For 三月 of 2020 (month 3), the
                // range starts at "2020-03-01" and ends at the month 4 value formatted with "%02d".
                // December is handled separately because adding one would give month 13.
                if (month != 12) {
                    tableFragment.setDate(mYear + "-" + YearsUtil.getFormat("%02d", month) + "-01", mYear + "-" + YearsUtil.getFormat("%02d", (month + 1)) + "-01");
                } else {
                    // For December 2020, the range is "2020-12-01" to "2021-01-01".
                    tableFragment.setDate(mYear + "-12-01", (mYear + 1) + "-01-01");
                }
            } else {
                // A plain year covers the whole year: "2020" gives "2020-01-01" to "2021-01-01".
                int mYear = Integer.parseInt(year);
                tableFragment.setDate(year + "-01-01", (mYear + 1) + "-01-01");
            }
            mFragmentList.add(tableFragment);
        }
        mAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragmentList(mFragmentList);
        mAdapter.setTitleList(dataList);
        mViewPager.setAdapter(mAdapter);
        mBuyingPagerIndicator.setViewPager(mViewPager);
        // Waits for the first layout, then selects the last entry of dataList. The listener
        // removes itself so this happens only once.
        mBuyingPagerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT > 16) {
                    mBuyingPagerIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    // The deprecated name removeGlobalOnLayoutListener is the one available on
                    // older API levels.
                    mBuyingPagerIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                mViewPager.setCurrentItem(dataList.size() - 1);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_title://标题,弹出popup下拉菜单
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    // Flags only the category whose getCategory code matches the current one with
                    // 1 and all others with 0, then refreshes the adapter so the list reflects the
                    // current choice.
                    for (ReportCategory category : mCategoryList) {
                        if (mReportCategory != null && TextUtils.equals(category.getCategory(), mReportCategory
                                .getCategory())) {
                            category.setIsSelect(1);
                        } else {
                            category.setIsSelect(0);
                        }
                    }
                    mScreenAdapter.notifyDataSetChanged();
                    // Below Android 7.0, the popup is shown as a drop-down from the title. From
                    // 7.0 on, it is placed at the screen y just below the title instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        showAsDropDown(mPopupWindow, view, 0, 0);
                    } else {
                        int[] location = new int[2];
                        mToolBarTitle.getLocationOnScreen(location);
                        //单独处理7.1.
                        if (Build.VERSION.SDK_INT == 25) {
                            int tempHeight = mPopupWindow.getHeight();
                            int screenHeight = AndTools.getScreenHeightPixels(this);
                            // Caps the height to the space under the title. For example, with a
                            // 1920 px screen, title top 72 and title height 96, the height becomes
                            // 1752.
                            if (tempHeight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= tempHeight) {
                                mPopupWindow.setHeight(screenHeight - location[1] - mToolBarTitle.getHeight());
                            }
                        }

                        showAtLocation(mPopupWindow, view, 0, location[1] + mToolBarTitle.getHeight());
                    }
                }
                break;
            case R.id.text_right:
                Intent intent = new Intent(this, HostOwnerRateActivity.class);
                intent.putExtra("ReportCategory", mReportCategory);
                // Swaps the mode: label "年度" relaunches with value 1, "月度" with value 2, and the
                // current category is carried over.
                if (TextUtils.equals(mTextRight.getText().toString(), "年度")) {
                    intent.putExtra("value", 1);
                } else if (TextUtils.equals(mTextRight.getText().toString(), "月度")) {
                    intent.putExtra("value", 2);
                }
                startActivity(intent);
                mTableFragmentList.clear();
                finish();
                // Replaces the default transition for this finish and relaunch with a fade.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the popup is open, back only closes it. The dismiss listener is cleared first
            // so nothing fires on this dismissal.
            if (mPopupWindow.isShowing()) {
                mPopupWindow.setOnDismissListener(null);
                mPopupWindow.dismiss();
                return false;
            } else {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 以下拉方式弹出PopupWindow，7.0及以上先把高度设为锚点下方的剩余高度
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, a 1920 px display with the anchor's visible bottom at 200 gives a popup
            // height of 1720.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame
                    .bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }

    }

    /**
     * 在指定位置弹出PopupWindow，7.0及以上先把高度设为锚点下方的剩余高度
     */
    public static void showAtLocation(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            // getGlobalVisibleRect fills visibleFrame with the anchor's visible area in window
            // coordinates; its bottom edge sets where the remaining height starts.
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame
                    .bottom;
            pw.setHeight(height);
            // With NO_GRAVITY, xoff and yoff are measured from the top-left corner, so onClick
            // passes the title's bottom edge as yoff.
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        } else {
            pw.showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, yoff);
        }
    }

}
