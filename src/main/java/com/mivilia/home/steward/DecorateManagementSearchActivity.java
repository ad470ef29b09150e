/*
 * Filters a list of decoration records by room number as the user types, and shows the matches
 * with the same adapter as the management screen. The records arrive as a JSON array in the
 * "RoomDecorationTo" intent extra and are parsed once. Every text change rebuilds dataList from
 * that parsed list and redraws. Rows can also open the dialer.
 */
package com.mivilia.home.steward;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.steward.adapter.DecorateManagementAdapter;
import com.mivilia.ihome.module.room.RoomDecorationTo;

import java.util.ArrayList;
import java.util.List;

/**
 * @FileName:com.mivilia.home.steward.DecorateManagementSearchActivity.java
 * @Description: 装修搜索
 */
public class DecorateManagementSearchActivity extends BaseActivity implements View.OnClickListener, DecorateManagementAdapter.IDialPhone {

    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @InjectView(R.id.text_back)
    protected TextView mTextBack;
    @InjectView(R.id.app_edit_content)
    protected AppCompatEditText mAppCompatEditText;

    private DecorateManagementAdapter mAdapter = null;
    /**
     * Stays null when the extra is missing or empty; typing then clears the results and returns
     * before any filtering.
     */
    private List<RoomDecorationTo> mDecorationList;
    /**
     * Holds only the current matches. It starts empty, so nothing is listed until a query is
     * typed.
     */
    private List<RoomDecorationTo> dataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_directory_serach);
        // Must run before initView and initData, which use the injected views.
        ButterKnife.inject(this);
        initView();
        initIntent();
        initData();
    }

    private void initView() {
        mTextBack.setOnClickListener(this);
    }

    private void initIntent() {
        String string = getIntent().getStringExtra("RoomDecorationTo");
        if (!TextUtils.isEmpty(string)) {
            mDecorationList = JSONArray.parseArray(string, RoomDecorationTo.class);
        }
    }

    private void initData() {
        mAppCompatEditText.setHint("请输入房间号");
        mAdapter = new DecorateManagementAdapter(this);
        mAdapter.setIDialPhone(this);
        mAdapter.setList(dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAppCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Results are rebuilt from scratch on every keystroke, never narrowed from the
                // previous matches.
                dataList.clear();
                if (mDecorationList == null) {
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    for (RoomDecorationTo to : mDecorationList) {
                        // A plain substring match: typing "3" keeps rooms "301" and "1302", and
                        // "30" keeps only "301".
                        if (to.getRoomNo().contains(s)) {
                            dataList.add(to);
                        }
                    }
                } else {
                    // An empty query shows no rows, not the full list.
                    dataList.clear();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void callPhone(String telephone) {
        // An empty number is ignored; ACTION_DIAL only pre-fills the dialer.
        if (!TextUtils.isEmpty(telephone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
            startActivity(intent);
        }
    }
}
