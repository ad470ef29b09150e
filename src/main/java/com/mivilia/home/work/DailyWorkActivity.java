/*
 * Screen for recording a daily work entry: the user picks a project from the cached apartment list
 * and a work category and work object from string arrays, types the content, and submits it.
 * onCreate injects the views and wires each picker row and the submit button to onClick, which
 * routes by view id. The picked category and object live only in their TextViews, while the
 * project is held in mApartment. save checks the picks and content in turn and builds a
 * WorkDiaryParam. It then shows a CustomDialogFragment while WorkApi sends the entry, and closes
 * the screen when the server reports success.
 */
package com.mivilia.home.work;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.WorkApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.task.LoadProjectApartment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.NoScrollGridView;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.ihome.module.work.WorkDiaryParam;
import com.mivilia.ihome.module.work.WorkDiaryTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 日常工作: 选项目、工作类别和工作对象, 填写内容后保存 (WorkApi.save).
 */
public class DailyWorkActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitle;
    @InjectView(R.id.layout_work_category)
    protected RelativeLayout mLayoutWorkCategory;
    @InjectView(R.id.layout_project_name)
    protected RelativeLayout mLayoutProjectName;
    @InjectView(R.id.text_apartment_name)
    protected TextView mTextProjectName;
    @InjectView(R.id.text_work_category)
    protected TextView mTextWorkCategory;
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
     * Chosen project. It stays null until the project dialog is used, and save refuses to submit
     * while it is null.
     */
    private ApartmentInfoTo mApartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_work);
        // Must come after setContentView, so that ButterKnife can find the injected views in the
        // inflated layout.
        ButterKnife.inject(this);
        setToolBar();
        // The grid is hidden, so this screen attaches no images, and save sends an empty image
        // string.
        mNoScrollGridView.setVisibility(View.GONE);
        mLayoutProjectName.setOnClickListener(this);
        mLayoutWorkCategory.setOnClickListener(this);
        mLayoutWorkObject.setOnClickListener(this);
        mButtonSubmit.setOnClickListener(this);
        // The returned instance is discarded here. The same getInstance call is made again when
        // the project row is clicked.
        LoadProjectApartment.getInstance(getApplicationContext());
    }

    @SuppressLint("RestrictedApi")
    private void setToolBar() {
        // The toolbar's own title is blanked because the title text is shown in mTextTitle
        // instead.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        mTextTitle.setText("日常工作");
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so the up-arrow setup is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_project_name:
                // The list is read at click time, so the dialog shows whatever the shared loader
                // holds then. An empty list gives a dialog with no items.
                final List<ApartmentInfoTo> projects = LoadProjectApartment.getInstance(getApplicationContext()).getApartmentInfoList();
                String[] names = new String[projects.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = projects.get(i).getApartmentName();
                }
                new AlertDialog.Builder(this).setTitle("项目").setItems(names, (dialog, which) -> {
                    // which indexes names, and names was filled in the same order as projects, so
                    // it maps back to the tapped apartment.
                    mApartment = projects.get(which);
                    mTextProjectName.setText(mApartment.getApartmentName());
                }).show();
                break;
            case R.id.layout_work_category:
                choose("工作类别", R.array.daily_work_categories, mTextWorkCategory);
                break;
            case R.id.layout_work_object:
                choose("工作对象", R.array.daily_work_objects, mTextWorkObject);
                break;
            case R.id.btn_submit:
                save();
                break;
        }
    }

    private void choose(String title, int arrayRes, final TextView target) {
        final String[] items = getResources().getStringArray(arrayRes);
        // The chosen string itself is shown in target, and save later sends that text, so the
        // array entries double as the saved values.
        new AlertDialog.Builder(this).setTitle(title).setItems(items, (dialog, which) -> target.setText(items[which])).show();
    }

    private void save() {
        // Trimmed so that whitespace-only content counts as empty in the check below.
        String content = mEditTextContent.getText().toString().trim();
        // The checks run as project, then both picks, then content, so only the first missing item
        // is reported.
        if (mApartment == null) {
            AndTools.showToast(this, "请选择项目");
            return;
        }
        if (TextUtils.isEmpty(mTextWorkCategory.getText()) || TextUtils.isEmpty(mTextWorkObject.getText())) {
            AndTools.showToast(this, "请选择工作类别和工作对象");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            AndTools.showToast(this, "请填写工作内容");
            return;
        }
        WorkDiaryParam param = new WorkDiaryParam();
        param.setUserSid(mUserHelper.getSid());
        param.setApartmentSid(mApartment.getApartmentSid());
        // The category text is sent as actionSid and the object text as categorySid.
        param.setActionSid(mTextWorkCategory.getText().toString());
        param.setCategorySid(mTextWorkObject.getText().toString());
        param.setContent(content);
        param.setImage("");
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        // Shown before the request starts and dismissed in both the success and failure callbacks.
        dialogFragment.show(getSupportFragmentManager(), "");
        ApiClient.create(WorkApi.class).save(param, new HttpCallback<MessageTo<WorkDiaryTo>>(this) {
            @Override
            public void success(MessageTo<WorkDiaryTo> msg, Response response) {
                // dismissAllowingStateLoss avoids an IllegalStateException if the activity state
                // was already saved when the response arrives.
                dialogFragment.dismissAllowingStateLoss();
                // Any value other than 0, or a null body, falls to the else branch. That branch
                // shows the server message, or null when there is no body.
                if (msg != null && msg.getSuccess() == 0) {
                    AndTools.showToast(getThisContext(), "保存成功");
                    finish();
                } else {
                    AndTools.showToast(getThisContext(), msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // HttpCallback's own failure handling runs after the dialog is gone.
                super.failure(error);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
