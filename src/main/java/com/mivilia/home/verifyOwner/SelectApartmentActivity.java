/*
 * Lists the communities tied to the signed-in user's sid and closes with the tapped one. onCreate
 * sets up the toolbar and list, then loadApartments fills the adapter from
 * ApartmentApi.findByUserSid. onItemClick hands the adapter's item at the tapped position back to
 * the caller.
 */
package com.mivilia.home.verifyOwner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApartmentApi;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.verifyOwner.adapter.SelectApartmentAdapter;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;

import java.util.List;

import retrofit.client.Response;

/**
 * 选择小区: the user's communities; a pick returns "ApartmentInfoTo".
 */
public class SelectApartmentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.text_tip)
    TextView mTextTip;

    private SelectApartmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_apartment);
        ButterKnife.inject(this);
        mToolbar.setTitle("");
        mTextTitle.setText("选择小区");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mAdapter = new SelectApartmentAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        loadApartments();
    }

    /**
     * Fetched once, from onCreate; the list stays empty until the reply arrives.
     */
    private void loadApartments() {
        ApartmentApi api = ApiClient.create(ApartmentApi.class);
        api.findByUserSid(mUserHelper.getSid(), new HttpCallback<MessageTo<List<ApartmentInfoTo>>>(this) {
            @Override
            public void success(MessageTo<List<ApartmentInfoTo>> msg, Response response) {
                // Code 0 means success. Any other code shows the server's message as a toast and
                // leaves the list unchanged.
                if (msg.getSuccess() == 0) {
                    mAdapter.setList(msg.getData());
                    // The tip appears only when the reply holds no communities.
                    mTextTip.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    AndTools.showToast(getThisContext(), msg.getMessage());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The caller reads the chosen item from the extra with RESULT_OK; leaving with back sets
        // no result data.
        Intent it = new Intent();
        it.putExtra("ApartmentInfoTo", mAdapter.getItem(position));
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
