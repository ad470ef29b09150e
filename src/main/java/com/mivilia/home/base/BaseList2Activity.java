/*
 * Base screen for a paged ListView inside a MaterialRefreshLayout. onCreate sets the layout, binds
 * views in initView, runs the initIntent and initData hooks, and then calls refresh, which wires
 * the pull listeners and schedules an automatic refresh. Pull-down resets mPageIndex and calls
 * refreshList; pull-up advances it and calls moreList. Subclasses therefore receive the page
 * number to fetch. The on-screen back button and the hardware back key both lead to onBackPressed.
 */
package com.mivilia.home.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.mivilia.home.R;

public abstract class BaseList2Activity<T> extends BaseActivity implements View.OnClickListener{
    private TextView mBtnRight;
    protected TextView mTitle;

    protected MaterialRefreshLayout mRefreshLayout;
    protected ListView mListView;
    /**
     * Page counter shared by both refresh callbacks, where 0 is the first page. Each load-more
     * adds one before moreList sees it, so a refresh followed by two load-mores requests page 2.
     */
    public int mPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_management);
        initView();
        initIntent();
        initData();
        // refresh has to come after initView, because it uses the mRefreshLayout found there.
        refresh();

    }

    /**获得Intent
     */
    protected void initIntent() {

    }


    protected void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mBtnRight = (TextView) findViewById(R.id.btn_right);
        mTitle = (TextView)findViewById(R.id.title);
        mRefreshLayout = (MaterialRefreshLayout)findViewById(R.id.refresh);
        mListView = (ListView)findViewById(R.id.list);
        mListView.setItemsCanFocus(true);

        mRefreshLayout.setWaveShow(true);
        mRefreshLayout.setIsOverLay(true);
    }

    /** 启动数据刷新
     */
    private void refresh() {
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reset before refreshList is called, so a pull-down always reloads from page 0.
                mPageIndex = 0;
                refreshList(mPageIndex);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Incremented before the call, so moreList receives the new page rather than the
                // one already shown.
                mPageIndex ++;
                moreList(mPageIndex);
                super.onRefreshLoadMore(materialRefreshLayout);
            }
        });
        // autoRefresh is posted to run 300 ms later instead of being called inline during
        // onCreate.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh();
            }
        },300);
    }

    public abstract void moreList(int pageIndex);

    public abstract void refreshList(int pageIndex);

    public abstract void setList(int pageIndex);



    /**
     * 初始化数据
     */
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            default:

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackPressed();
            return true;
        }
        // The back key has already triggered onBackPressed and is consumed above; other keys are
        // passed on to the superclass.
        return super.onKeyDown(keyCode,event);
    }
}
