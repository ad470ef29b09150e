/*
 * Shows one picture from the path extra through PictureShowActivity.showPicture, under a toolbar
 * with a back arrow and a delete action. Deleting returns RESULT_OK with the same path. The back
 * arrow goes through onBackPressed, so it ends with no result set, like the back key.
 */
package com.mivilia.home.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;

/**
 * 查看一张已选的图片, 可删除。以 startActivityForResult 打开, extra "path" 为图片路径
 * (本地文件或服务器上的图片名)。点"删除"返回 RESULT_OK, 结果 extra "path" 为该图片路径,
 * 由调用方把它从已选列表中去掉; 返回键则 RESULT_CANCELED。
 */
public class ShowImageActivity extends BaseActivity {

    public static final String EXTRA_PATH = "path";

    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textTitle = findViewById(R.id.text_title);
        TextView textDelete = findViewById(R.id.text_delete);
        ImageView imageView = findViewById(R.id.image_show);

        // The empty toolbar title leaves only the custom text_title view showing.
        toolbar.setTitle("");
        textTitle.setText(R.string.picture_preview);
        toolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mPath = getIntent().getStringExtra(EXTRA_PATH);
        // With a missing or empty path nothing is loaded, yet delete still returns RESULT_OK with
        // that empty path.
        if (!TextUtils.isEmpty(mPath)) {
            PictureShowActivity.showPicture(imageView, mPath);
        }

        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The result carries the exact string that came in, so the caller can remove the
                // matching entry from its list.
                data.putExtra(EXTRA_PATH, mPath);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the toolbar's back arrow enabled above.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
