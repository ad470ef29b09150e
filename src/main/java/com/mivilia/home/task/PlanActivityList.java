/*
 * Shows a titled list of work order details passed in through the launching Intent, with an
 * empty-state tip when that list is empty. onCreate binds the views, then configures the toolbar,
 * then reads the "name" and "data" extras, then hands the list to a WorkOrderDetailsAdapter inside
 * the RecyclerView. Tapping an image in a row calls back into previewImageView, which opens
 * PictureShowActivity. The toolbar's up arrow and the back key both leave through onBackPressed,
 * which first hides the keyboard for the focused view.
 */
package com.mivilia.home.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.bean.WorkOrderDetailsTo;
import com.mivilia.home.common.PictureShowActivity;
import com.mivilia.home.home.adpater.WorkOrderDetailsAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PlanActivityList extends BaseActivity implements WorkOrderDetailsAdapter.IPreviewImage {
    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.text_tip)
    protected TextView textTip;
    private WorkOrderDetailsAdapter mAdapter;
    /**
     * initIntent replaces this list with the "data" extra, so this initial empty list is never
     * used; when the extra is absent the field becomes null.
     */
    private List<WorkOrderDetailsTo> listData = new ArrayList<>();
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_list);
        // Must run before setToolBar, which dereferences mToolbar, mTextTitle and textTip.
        ButterKnife.inject(this);
        setToolBar();
        // Runs after setToolBar so that a non-null name overwrites the empty title set there, and
        // before initData so that the adapter receives the list from the Intent.
        initIntent();
        initView();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        mToolbar.setTitle("");

        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("");

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textTip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_default, 0, 0);
        textTip.setText("您的任务还没开始处理哦");
    }

    private void initIntent() {
        mName = getIntent().getStringExtra("name");
        listData = (List<WorkOrderDetailsTo>) getIntent().getSerializableExtra("data");
        if (mName != null) {
            mTextTitle.setText(mName);
        }
        // A null list from a missing extra falls into the else branch, so the tip shows only for a
        // list that is present but empty: size 0 shows it, while size 3 or null hides it.
        if (listData != null && listData.size() <= 0) {
            textTip.setVisibility(View.VISIBLE);
        } else {
            textTip.setVisibility(View.GONE);
        }
    }

    private void initView() {

    }

    private void initData() {
        mAdapter = new WorkOrderDetailsAdapter(this);
        mAdapter.setList(listData);
        mAdapter.setIPreviewImage(this);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void previewImageView(int index, String images) {
        // A row with no image string starts no screen.
        if (!TextUtils.isEmpty(images)) {
            Intent intent = new Intent(this, PictureShowActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("path", images);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Home is not consumed here; after going back, the call still falls through to the
        // superclass, which decides the returned value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(this, getCurrentFocus());
        }
        super.onBackPressed();
    }
}
