/*
 * Shows the usage agreement layout under a toolbar with a back arrow; pressing the arrow behaves
 * like Back.
 */
package com.mivilia.home.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;

/**
 * 使用协议
 */
public class LoginAgreeActivity extends BaseActivity {

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_agree);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's own title is cleared so only the text_title view shows the screen name.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_ic);
        ((TextView) findViewById(R.id.text_title)).setText("使用协议");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers onBackPressed and then still falls through to super.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
