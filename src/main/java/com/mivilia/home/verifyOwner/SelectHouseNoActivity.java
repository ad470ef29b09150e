/*
 * Lets the user pick a room number in one apartment and returns it to the caller as an activity
 * result. onCreate binds the views and reads the apartment sid and a TAG from the intent. It then
 * wires the adapter and the search box, and fetches all rooms through RoomApi while a progress
 * dialog is shown. The fetched room maps fill dataList, the full set, and roomList, the list given
 * to the adapter; typing in the search box rebuilds roomList from dataList. Choosing a row or the
 * dispatch layout sets RESULT_OK with selectRoom and roomSid extras, hides the keyboard and
 * finishes.
 */
package com.mivilia.home.verifyOwner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.commonInterface.OnItemClickListener;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.verifyOwner.adapter.SelectHouseAdapter;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 选择门牌号
 */
public class SelectHouseNoActivity extends BaseActivity implements View.OnClickListener,OnItemClickListener<Map<String, String>> {

    private String mApartmentSid;

    @InjectView(R.id.text_tip)
    TextView mTextTip;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.auto_search)
    AutoCompleteTextView mAutoCompleteSearch;
    @InjectView(R.id.text_back)
    TextView mTextBack;
    @InjectView(R.id.layout_dispatch)
    LinearLayout mLayoutDispatch;

    private SelectHouseAdapter mAdapter = null;
    private List<Map<String, String>> roomList = new ArrayList<>();//当前显示的门牌号
    /**
     * Full room list from the server. Search filtering reads from it and never changes it.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Holds null when the intent has no TAG extra. Only the value "dispatch" makes the dispatch
     * layout visible once the rooms load.
     */
    private  String TAG = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_house_no);
        ButterKnife.inject(this);
        initView();//控件初始化
        // The order matters: setList sends mApartmentSid, so the intent must be read first, and
        // its callback notifies mAdapter, so initData must also come before it.
        initIntentData();
        initData();
        setList();
    }

    private void initView() {
        mTextBack.setOnClickListener(this);
    }

    private void initIntentData() {
        mApartmentSid = getIntent().getStringExtra("apartmentSid");
        TAG = getIntent().getStringExtra("TAG");

    }

    private void initData() {
        mAdapter = new SelectHouseAdapter(this);
        mAdapter.setList(roomList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);


        //输入框
        mAutoCompleteSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change rebuilds the shown list from empty, so matches never pile up across
                // keystrokes.
                roomList.clear();
                if (s.length() > 0) {
                    for (Map<String,String> room : dataList) {
                        // Every room map needs both roomNo and roomNoNum, or contains is called on
                        // null. For example, typing 2 keeps rooms such as 12 or 201, because the
                        // text may match anywhere in either string.
                        if (room.get("roomNo").contains(s) || room.get("roomNoNum").contains(s)) {
                            roomList.add(room);
                        }
                    }
                } else {
                    // An emptied box brings back the full list.
                    roomList.addAll(dataList);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //会所派单
        mLayoutDispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Dispatch returns a fixed public-area label with an empty roomSid, which sets it
               // apart from a real room.
               String  str = "公共区域";
                Intent it = new Intent();
                it.putExtra("selectRoom", str);
                it.putExtra("roomSid", "");
                setResult(Activity.RESULT_OK, it);
                // The keyboard is hidden only when some view holds focus, because hideKeyboard is
                // given that view.
                if (getCurrentFocus() != null) {
                    AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
                }
                finish();
            }
        });
    }


    private void setList() {
        RoomApi api = ApiClient.create(RoomApi.class);
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        // The dialog is shown before the request and dismissed in both the success and the failure
        // callback.
        dialogFragment.show(getSupportFragmentManager(), "");
        api.getAll(mApartmentSid, new HttpCallback<List<Map<String, String>>>() {
            @Override
            public void success(List<Map<String, String>> maps, Response response) {
                // Dismissal allows state loss because the response may arrive after the activity
                // has saved its state.
                dialogFragment.dismissAllowingStateLoss();
                if (response.getStatus() == 200) {

                    // Both lists receive the same map objects: roomList shows them now, and
                    // dataList is the source for later filtering.
                    roomList.addAll(maps);
                    dataList.addAll(maps);
                    if( TAG!= null && TAG.equals("dispatch")){
                        mLayoutDispatch.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The tip shows only when the server returned no rooms.
                    if (roomList.size() == 0) {
                        mTextTip.setVisibility(View.VISIBLE);
                    } else {
                        mTextTip.setVisibility(View.GONE);
                    }
                } else {
                    // A status other than 200 leaves both lists empty and passes the response to
                    // AndTools.showResponse.
                    AndTools.showResponse(getThisContext(), response);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                dialogFragment.dismissAllowingStateLoss();
                // After the dialog closes, the base HttpCallback failure handling still runs.
                super.failure(error);
            }


        });

    }



    @Override
    public void onClick(View v) {
        // Only the back text is registered with this listener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.text_back:
                onBackPressed();
                break;
        }

    }

    /**
     *选择门牌号Listener
     * @param stringMap
     */
    @Override
    public void onItemClick(Map<String, String> stringMap) {
        // roomNo becomes the display text and roomSid the id for the caller. Either extra is null
        // if the map lacks that key.
        String str = stringMap.get("roomNo");
        Intent it = new Intent();
        it.putExtra("selectRoom", str);
        it.putExtra("roomSid", stringMap.get("roomSid"));
        setResult(Activity.RESULT_OK, it);
        if (getCurrentFocus() != null) {
            AndTools.hideKeyboard(getThisContext(), getCurrentFocus());
        }
        finish();
    }

}
