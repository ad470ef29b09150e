/*
 * Lets the user pick images from the device's photo library in a three-column grid and returns the
 * chosen file paths. onCreate reads the limit, mode and preselected paths from the Intent, then
 * wires the toolbar and the commit button. It loads every image path from MediaStore into mImages
 * and attaches ImageGridAdapter. Taps go to onImageClick, which edits mSelected; updateCommit and
 * the adapter redraw from that list, and returnResult sends a copy of it back with RESULT_OK. In
 * single mode, the first tap finishes the screen.
 */
package com.mivilia.home.imageSelector;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.home.MainApplication;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图页 (由 {@link MultiImageSelector} 打开): 网格显示设备上的图片 (MediaStore, 新的在前),
 * 多选时最多 {@link #EXTRA_SELECT_COUNT} 张, 点"完成"返回; 单选时点一张即返回。
 * 结果 {@link MultiImageSelector#EXTRA_RESULT} 为已选路径, 含打开时已选 (EXTRA_DEFAULT_SELECTED_LIST) 且未取消的。
 */
public class MultiImageSelectorActivity extends BaseActivity {

    /** 最多可选张数 (int) */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /** 选择模式 (int): {@link #MODE_SINGLE} 或 {@link #MODE_MULTI} */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /** 打开时已选的图片路径 (ArrayList&lt;String&gt;) */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private int mMaxCount;
    private boolean mMulti;
    /**
     * Chosen paths in the order they were picked. The list may hold preselected paths that are not
     * among mImages, and those are returned as well.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    /**
     * Paths shown in the grid, filled once by loadImages. Grid positions index into this list.
     */
    private final List<String> mImages = new ArrayList<>();

    private TextView mTextCommit;
    private ImageGridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);

        Intent intent = getIntent();
        // A missing extra falls back to 9, and anything below 1 is raised to 1; for example, 0
        // becomes 1.
        mMaxCount = Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 9));
        mMulti = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        ArrayList<String> origin = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // Preselection is dropped in single mode, so a single pick returns exactly the one tapped
        // path.
        if (mMulti && origin != null) {
            mSelected.addAll(origin);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textTitle = findViewById(R.id.text_title);
        mTextCommit = findViewById(R.id.text_commit);
        GridView gridView = findViewById(R.id.grid_view);
        TextView textEmpty = findViewById(R.id.text_empty);

        toolbar.setTitle("");
        textTitle.setText(R.string.image_selector_title);
        toolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mTextCommit.setVisibility(mMulti ? View.VISIBLE : View.GONE);
        mTextCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit is ignored while nothing is chosen, which matches the disabled state set
                // by updateCommit.
                if (!mSelected.isEmpty()) {
                    returnResult();
                }
            }
        });
        updateCommit();

        loadImages();
        mAdapter = new ImageGridAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setEmptyView(textEmpty);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(mImages.get(position));
            }
        });
    }

    /** 读出设备上的全部图片路径, 新的在前 (没有读权限时为空) */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Only the file path column is read, newest first by DATE_ADDED. Rows with an empty
            // path are skipped below.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(column);
                    if (!TextUtils.isEmpty(path)) {
                        mImages.add(path);
                    }
                }
            }
        } catch (RuntimeException e) {
            // 无存储权限等: 显示空列表
        } finally {
            // The cursor is closed whether the loop finishes or an exception was caught.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void onImageClick(String path) {
        // Single mode replaces any selection with the tapped path and finishes at once.
        if (!mMulti) {
            mSelected.clear();
            mSelected.add(path);
            returnResult();
            return;
        }
        // Multi mode toggles the tapped path: a chosen path is removed, and a new one is added
        // only while below the cap. Example: with a limit of 4 and 4 already chosen, tapping a
        // fifth image shows the limit toast and returns without redrawing, while tapping one of
        // the 4 removes it.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            AndTools.showToast(this, getString(R.string.image_selector_max, mMaxCount));
            return;
        } else {
            mSelected.add(path);
        }
        updateCommit();
        mAdapter.notifyDataSetChanged();
    }

    private void updateCommit() {
        // Shows the chosen count against the limit through the string resource, e.g. 2 and 9. The
        // button is enabled only when at least one path is chosen.
        mTextCommit.setText(getString(R.string.image_selector_commit, mSelected.size(), mMaxCount));
        mTextCommit.setEnabled(!mSelected.isEmpty());
    }

    private void returnResult() {
        Intent data = new Intent();
        // A copy is sent so the result does not share this activity's list.
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, new ArrayList<>(mSelected));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ImageGridAdapter extends BaseAdapter {

        /**
         * Each cell is a square one third of the screen width, measured when the adapter is
         * constructed.
         */
        private final int mItemSize = getResources().getDisplayMetrics().widthPixels / 3;

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public String getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(MultiImageSelectorActivity.this)
                        .inflate(R.layout.item_multi_image_selector, parent, false);
                // The size is set only on newly inflated cells; recycled cells keep theirs.
                view.setLayoutParams(new AbsListView.LayoutParams(mItemSize, mItemSize));
            }
            ImageView image = view.findViewById(R.id.image);
            CheckBox check = view.findViewById(R.id.check);
            String path = mImages.get(position);
            if (!path.equals(image.getTag())) {
                image.setTag(path);
                ImageLoader.getInstance().displayImage("file://" + path, image, MainApplication.mPictureDefault);
            }
            check.setVisibility(mMulti ? View.VISIBLE : View.GONE);
            // The check state is redrawn on every bind from mSelected, because cells are reused
            // across positions.
            check.setChecked(mSelected.contains(path));
            return view;
        }
    }
}
