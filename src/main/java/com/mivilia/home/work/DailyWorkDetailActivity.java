/*
 * Shows one daily-work record read-only by reusing the activity_daily_work input layout. It
 * disables editing, hides the submit button and strips the row drawables. onCreate fixes the
 * order: inject views, set up the toolbar and the image grid, read the record id from the "sid"
 * extra, then fetch the record. The record is fetched through WorkApi.findBySid while a progress
 * dialog is shown. On success upDateData fills the text rows and appends the record's images to
 * imageList. ImageAdapter shares imageList, so it shows those images once notified.
 */
package com.mivilia.home.work;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.WorkApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.ImageAdapter;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.NoScrollGridView;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.work.WorkDiaryTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 日常工作详情
 */

public class DailyWorkDetailActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;//标题
    @InjectView(R.id.layout_work_category)
    protected RelativeLayout mLayoutWorkCategory;
    @InjectView(R.id.layout_project_name)
    protected RelativeLayout mLayoutProjectName;//项目名称
    @InjectView(R.id.text_apartment_name)
    protected TextView mTextProjectName;
    @InjectView(R.id.text_work_category)
    protected TextView mTextWorkCategory;//工作类别
    @InjectView(R.id.no_scroll_grid_view)
    protected NoScrollGridView mNoScrollGridView;
    @InjectView(R.id.btn_submit)
    protected Button mButtonSubmit;
    @InjectView(R.id.edit_content)
    protected EditText mEditTextContent;
    @InjectView(R.id.layout_work_object)
    protected RelativeLayout mLayoutWorkObject;
    @InjectView(R.id.text_work_object)
    protected TextView mTextWorkObject;

    /**
     * Backs the image grid. It is given imageList itself in initView, so entries appended to that
     * list appear after notifyDataSetChanged.
     */
    private ImageAdapter mAdapter;

    /**
     * Starts empty and is filled only by upDateData. The adapter holds this same instance, so it
     * must be mutated, never reassigned.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Record id taken from the "sid" intent extra. It is null when the extra is absent and is
     * passed to findBySid unchecked.
     */
    private String mSid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_work);
        // Must come right after setContentView, because setToolBar and initView dereference the
        // injected fields.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        // initIntent must precede initData, since the request is built from mSid.
        initIntent();
        initData();
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // Empties the toolbar's own title so the heading is shown only through mTextTitle.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("日常工作");
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, hence the guard. Enabling home-as-up makes the
        // navigation icon deliver android.R.id.home to onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        // The shared layout is an entry form; disabling the editor and hiding submit turn it into
        // a detail view.
        mEditTextContent.setEnabled(false);
        mButtonSubmit.setVisibility(View.GONE);
        // Passing 0 for all four drawable ids removes whatever compound drawables the layout set
        // on these rows.
        mTextProjectName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTextWorkCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTextWorkObject.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mAdapter = new ImageAdapter(this);
        mAdapter.setVisible(true);
        mAdapter.setList(imageList);
        mNoScrollGridView.setAdapter(mAdapter);
    }

    private void initIntent() {
        mSid = getIntent().getStringExtra("sid");
    }

    private void initData() {
        WorkApi api = ApiClient.create(WorkApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        // The dialog is dismissed on both success and failure. dismissAllowingStateLoss avoids an
        // exception if the response arrives after the activity state was saved.
        dialogFragment.show(getSupportFragmentManager(), "");
        api.findBySid(mSid, new HttpCallback<MessageTo<WorkDiaryTo>>(DailyWorkDetailActivity.this) {
            @Override
            public void success(MessageTo<WorkDiaryTo> msg, Response response) {
                dialogFragment.dismissAllowingStateLoss();
                // A success code of 0 means the data is usable. Any other code, or a null msg,
                // shows a toast with the server message, or null when msg itself is null.
                if (msg != null && msg.getSuccess() == 0) {
                    upDateData(msg.getData());
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // Dismisses the dialog first, then leaves error reporting to the HttpCallback base
                // class.
                super.failure(error);
            }
        });
    }

    /**
     * A null record leaves the screen unchanged. The image field is semicolon-separated:
     * "a.jpg;b.jpg" yields two entries. String.split drops trailing empties, so "a.jpg;" yields
     * one entry, but "a;;b" keeps an empty middle entry.
     */
    private void upDateData(WorkDiaryTo to) {
        if (to != null) {
            mTextProjectName.setText(to.getApartmentName());
            mTextWorkCategory.setText(to.getActionName());
            mEditTextContent.setText(to.getContent());
            mTextWorkObject.setText(to.getCategoryName());
            if (!TextUtils.isEmpty(to.getImage())) {
                String[] image = to.getImage().split(";");
                // Appends rather than replaces, so a second call would add images after those
                // already shown.
                Collections.addAll(imageList, image);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like back. The event is still passed to super, and that result
            // is returned.
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            default: {
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
