/*
 * Lets the user filter a list of room pets by part of a room name, then open the detail screen for
 * a match. onCreate binds the views, initIntent parses the full list from a JSON string extra, and
 * initData connects an adapter to mPetList. A text watcher refills mPetList on each change with
 * every entry whose room name contains the typed text. Tapping a result passes that entry to
 * PetDetailActivity, and both the back label and the back key call onBackPressed.
 */
package com.mivilia.home.steward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.steward.adapter.SearchPetsAdapter;
import com.mivilia.home.utils.FullyLinearLayoutManager;
import com.mivilia.ihome.module.room.RoomPetTo;

import java.util.ArrayList;
import java.util.List;

public class AllPetsSearchActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener<RoomPetTo> {
    @InjectView(R.id.text_back)
    protected TextView mTextBack;
    @InjectView(R.id.app_edit_content)
    protected AppCompatEditText mAppCompatEditText;
    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    private SearchPetsAdapter mAdapter;

    /**
     * Handed to the adapter once in initData; afterwards the watcher only clears and refills it in
     * place and never reassigns it.
     */
    private List<RoomPetTo> mPetList = new ArrayList<>();
    /**
     * Holds the full unfiltered list. It stays null when the extra is absent or empty, and then
     * typing changes nothing on screen.
     */
    private List<RoomPetTo> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_directory_serach);
        // Must run before initView, because initView dereferences the injected fields.
        ButterKnife.inject(this);
        initView();
        initIntent();
        initData();
    }

    private void initIntent() {
        String data = getIntent().getStringExtra("AllRoomPet");
        if (!TextUtils.isEmpty(data)) {
            dataList = JSONArray.parseArray(data, RoomPetTo.class);
        }
    }

    private void initView() {
        mAppCompatEditText.setHint("请输入房间号");
        mTextBack.setOnClickListener(this);
    }

    private void initData() {
        mAdapter = new SearchPetsAdapter(this);
        mAdapter.setList(mPetList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAppCompatEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The results are rebuilt from the full list on every change. For example, typing
                // "1" and then "10" first keeps rooms containing "1", then only those containing
                // "10". The test is a case-sensitive substring match.
                mPetList.clear();
                if (dataList != null) {
                    if (!TextUtils.isEmpty(s)) {
                        for (RoomPetTo roomPetTo : dataList) {
                            if (roomPetTo.getRoomName().contains(s)) {
                                mPetList.add(roomPetTo);
                            }
                        }
                    } else {
                        mPetList.clear();
                    }
                    // The refresh happens only after the list is rebuilt. When dataList is null,
                    // the cleared list is never redrawn.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onItemClick(RoomPetTo item) {
        if (item != null) {
            Intent intent = new Intent(this, PetDetailActivity.class);
            // The item goes into the intent as an extra, so RoomPetTo must be Serializable or
            // Parcelable for this call to compile.
            intent.putExtra("RoomPetTo", item);
            startActivity(intent);
        }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it behaves like the back label; returning true stops the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
