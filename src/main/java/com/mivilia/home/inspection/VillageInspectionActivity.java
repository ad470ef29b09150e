/*
 * 小区巡检 (menu A003): hosts MySubmissionFragment, the service orders the user has submitted.
 */
package com.mivilia.home.inspection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.inspection.fragment.MySubmissionFragment;

/**
 * Hosts a single fragment below a toolbar titled 小区巡检 that has a back arrow.
 */
public class VillageInspectionActivity extends BaseActivity {

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_inspection);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_ic);
        ((TextView) findViewById(R.id.text_title)).setText("小区巡检");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Using replace rather than add means a fragment restored into layout_content after
        // recreation is swapped for a new instance instead of being stacked beneath it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_content, MySubmissionFragment.getInstance()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like Back, and the item is still passed on to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
