/*
 * Shows an About page in the shared text-page layout. A back-icon toolbar sits over a fixed title,
 * and the home_about string is filled with the app name and the version name from UpdateConfig.
 * The toolbar's home button performs ordinary back navigation.
 */
package com.mivilia.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    /**
     * The suppression covers setDefaultDisplayHomeAsUpEnabled, which the support library marks as
     * restricted.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty, non-null title set before setSupportActionBar keeps the activity label off the
        // toolbar; the heading comes from text_title instead.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(R.id.text_title)).setText("关于我们");
        ((TextView) findViewById(R.id.text_content)).setText(getString(R.string.home_about, getString(R.string.app_name),
                com.mivilia.home.update.UpdateConfig.getVerName(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's navigation icon; returning true after onBackPressed
        // stops the superclass from also handling it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
