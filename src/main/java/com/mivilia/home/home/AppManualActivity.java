/*
 * Shows a single, non-paged list of manual entries in the pull-to-refresh list inherited from
 * BaseListActivity. Load-more and push refresh are switched off, so each refresh re-fetches the
 * whole list through setList. The adapter is bound once to mManualList, and the request callback
 * clears and refills that same list before notifying the adapter. Tapping an item opens
 * ManualDetailActivity with the item in the "ManualTo" extra.
 */
package com.mivilia.home.home;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CommonApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseListActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.home.adpater.ManualAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.common.ManualTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AppManualActivity extends BaseListActivity<ManualTo> implements OnItemClickListener<ManualTo> {
    private static String TAG = AppManualActivity.class.getSimpleName();
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;

    /**
     * The adapter keeps this exact list instance, so it must be changed in place; assigning a new
     * list would leave the adapter showing stale rows.
     */
    private List<ManualTo> mManualList = new ArrayList<>();
    private ManualAdapter mAdapter;

    @Override
    protected void setToolBar() {
        super.setToolBar();
        mTextTitle.setText("金钥匙说明书");
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // With load-more off, moreList is left empty and all data comes from refreshList.
        mPullLoadMoreRecyclerView.setIsLoadMore(false);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(false);

        mAdapter = new ManualAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setList(mManualList);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void refreshList() {
        setList();
    }

    @Override
    protected void moreList() {

    }

    @Override
    protected String toPageName() {
        return "金钥匙说明书";
    }

    @Override
    public void onItemClick(ManualTo item) {
        if (item != null) {
            Intent intent = new Intent(this, ManualDetailActivity.class);
            // The item goes into the intent as an extra, so ManualTo must be a type putExtra
            // accepts.
            intent.putExtra("ManualTo", item);
            startActivity(intent);
        }
    }

    private void setList() {
        CommonApi api = ApiClient.create(CommonApi.class);
        api.findManual(1, new HttpCallback<MessageTo<List<ManualTo>>>(this) {
            @Override
            public void success(MessageTo<List<ManualTo>> msg, Response response) {
                // The refresh indicator is stopped first so it ends on both the success and the
                // error branch.
                refreshOrLoaderMoreComplete();
                // Only a success code of 0 replaces the rows; any other code, or a null message,
                // shows a toast and keeps the previous list.
                if (msg != null && msg.getSuccess() == 0) {
                    mManualList.clear();
                    // Null data still leaves the list cleared, so the screen then shows no
                    // entries.
                    if (msg.getData() != null) {
                        mManualList.addAll(msg.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure also ends the refresh, then falls back to HttpCallback's
                // default failure handling.
                refreshOrLoaderMoreComplete();
                super.failure(error);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key triggers onBackPressed and is consumed here; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
