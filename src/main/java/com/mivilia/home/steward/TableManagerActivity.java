/*
 * Shows one room's details as five swipeable tab pages and gives access to an interview screen for
 * that room. The room arrives as a serialized StewardRoomTo in the "StewardRoomTo" intent extra
 * and is kept in a static field. Its room number becomes the title, and its sid drives a
 * findStewardRoomInfo3 request that runs behind a progress dialog. Either callback calls initData,
 * which builds the tabs from the fetched StewardRoomInfoTo, or builds them empty when the request
 * fails. The toolbar's right button appears only on the fifth tab and passes the fetched info to
 * InterviewActivity.
 */
package com.mivilia.home.steward;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.RoomApi;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.common.adapter.CommonViewPageAdapter;
import com.mivilia.home.steward.fragment.BasicInformationFragmentNew;
import com.mivilia.home.steward.fragment.ComplainAndRepairFragment;
import com.mivilia.home.steward.fragment.InterviewFragment;
import com.mivilia.home.steward.fragment.PaymentSituationFragment;
import com.mivilia.home.steward.fragment.VisitorFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.room.StewardRoomInfoTo;
import com.mivilia.ihome.module.room.StewardRoomParam;
import com.mivilia.ihome.module.room.StewardRoomTo;
import com.mivilia.library.fragment.CustomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TableManagerActivity extends BaseActivity  {

    @InjectView(R.id.toolbar)
    protected Toolbar mToolbar;
    @InjectView(R.id.text_title)
    protected TextView mTextTitleBar;
    @InjectView(R.id.tab_layout)
    protected MyTabLayout mTabLayout;
    @InjectView(R.id.viewPager)
    protected ViewPager mViewPager;
    @InjectView(R.id.text_right)
    protected TextView mTextRight;

    /**
     * Tab titles in page order; they must stay aligned with the order in which initData adds
     * fragments, and index 4 is the page that onPageSelected checks.
     */
    private String[] mTitleArray = { "基本信息","投诉报修","缴费情况","访客记录","业主访谈"};
    private CommonViewPageAdapter mAdapter = null;
    private InterviewFragment mInterviewFragment;

    /**
     * Stays null until findStewardRoomInfo3 succeeds; the right button forwards whatever is held
     * at tap time, so it can pass null.
     */
    private StewardRoomInfoTo mStewardRoomInfoTo = null;
    /**
     * Static, so one value is shared by every instance and outlives the activity; each run of
     * getIntentData overwrites it.
     */
    public static StewardRoomTo stewardRoomTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_manager);
        // Binding must run before setToolBar and initView, because both dereference the injected
        // view fields.
        ButterKnife.inject(this);
        setToolBar();
        initView();
        // Runs last because it starts the network request, and that request's callback uses the
        // tab layout and pager configured above.
        getIntentData();

    }

    @SuppressLint("RestrictedApi")
    private void setToolBar(){
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.back_ic);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // With home-as-up enabled, the toolbar's navigation icon reports android.R.id.home,
            // which onOptionsItemSelected routes to onBackPressed.
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @SuppressLint("SetTextI18n")
    private void getIntentData() {
        stewardRoomTo = (StewardRoomTo) getIntent().getSerializableExtra("StewardRoomTo");
        // A room number such as "3-101" splits into "3" and "101", and each part gets its own
        // suffix character; any other shape, such as "101" or "3-1-101", is shown unchanged.
        String[] no = stewardRoomTo.getRoomNo().split("-");
        if (no.length == 2) {
            mTextTitleBar.setText(no[0] + "幢" + no[1] + "室");
        } else {
            mTextTitleBar.setText(stewardRoomTo.getRoomNo());
        }
        // The room's sid from the extra is what selects the data shown in every tab.
        getData(stewardRoomTo);

    }
    private void initView() {
        mTextRight.setBackgroundResource(R.drawable.pic_interview);
        // This cast holds only while the right TextView is a direct child of the Toolbar;
        // otherwise its layout params are another type and a ClassCastException follows.
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) mTextRight.getLayoutParams();
        // The dp sizes are converted to pixels so the icon keeps the same physical size on screens
        // of different density.
        params.width = AndTools.dp2px(this, 19.0f);
        params.height = AndTools.dp2px(this, 20.0f);
        params.rightMargin = AndTools.dp2px(this, 16.0f);
        mTextRight.setLayoutParams(params);
        mTextRight.setOnClickListener(v -> {
            Intent intent = new Intent(getThisContext(), InterviewActivity.class);
            intent.putExtra("StewardRoomInfoTo", mStewardRoomInfoTo);
            mInterviewFragment.startActivityForResult(intent, 1);
        });
    }
    private void getData(StewardRoomTo mStewardRoomTo){
        RoomApi api = ApiClient.create(RoomApi.class);
        StewardRoomParam param = new StewardRoomParam();
        // The request pairs the signed-in user's sid from mUserHelper with the room's sid.
        param.setUserSid(mUserHelper.getSid());
        param.setRoomSid(mStewardRoomTo.getRoomSid());
        final CustomDialogFragment dialogFragment = new CustomDialogFragment();
        // The dialog opens before the call, and both callbacks dismiss it with
        // dismissAllowingStateLoss, so a reply that arrives after the activity saved its state
        // does not throw.
        dialogFragment.show(getSupportFragmentManager(),"");
        api.findStewardRoomInfo3(
                param,
                new HttpCallback<MessageTo<StewardRoomInfoTo>>(this) {
                    @Override
                    public void success(MessageTo<StewardRoomInfoTo> messageTo, Response response) {
                        dialogFragment.dismissAllowingStateLoss();
                        // A success code of 0 means the data is usable; for any other code, or a
                        // null body, only a toast appears and the pager never gets an adapter.
                        if (messageTo != null && messageTo.getSuccess() == 0) {
                            mStewardRoomInfoTo = messageTo.getData();
                            initData(messageTo.getData());
                        } else {
                            AndTools.showToast(getThisContext(),messageTo!=null?messageTo.getMessage():null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogFragment.dismissAllowingStateLoss();

                        // On a transport failure the tabs are still built, with fragments that
                        // received no data, before the HttpCallback's own failure handling runs.
                        initData(null);
                        super.failure(error);
                    }
                }
        );
    }

    /**
     * Each call restyles the tabs, creates five fresh fragments and a new adapter. The parameter
     * shadows the field of the same name, and null leaves every fragment without data.
     * InterviewFragment never receives data here.
     */
    private void initData(StewardRoomInfoTo mStewardRoomInfoTo){
        // 0 = scrollable tab mode
        mTabLayout.setTabMode(0);
        mTabLayout.setSelectedTabIndicatorColor(0xff5c9ef8);
        // The unselected text uses the first color, and the selected text shares the indicator's
        // color.
        mTabLayout.setTabTextColors(0xff999999,0xff5c9ef8);
        mTabLayout.setSelectedTabIndicatorHeight(AndTools.dp2px(getThisContext(), 2.0f));
        List<Fragment> fragmentList = new ArrayList<>();
        BasicInformationFragmentNew mBasicInfoFragment1 =  new BasicInformationFragmentNew();
        ComplainAndRepairFragment mComplainAndRepairFragment = new ComplainAndRepairFragment();
        PaymentSituationFragment mPaymentSituationFragment = new PaymentSituationFragment();
        VisitorFragment mVisitorFragment = new VisitorFragment();
        mInterviewFragment = new InterviewFragment();
        if (mStewardRoomInfoTo != null) {
            mBasicInfoFragment1.setData(mStewardRoomInfoTo);
            mComplainAndRepairFragment.setData(mStewardRoomInfoTo.getServiceList());
            mPaymentSituationFragment.setData(mStewardRoomInfoTo.getBillList());
            mVisitorFragment.setData(mStewardRoomInfoTo);
        }
        fragmentList.add(mBasicInfoFragment1);
        fragmentList.add(mComplainAndRepairFragment);
        fragmentList.add(mPaymentSituationFragment);
        fragmentList.add(mVisitorFragment);
        fragmentList.add(mInterviewFragment);
        // The adapter pairs fragment i with mTitleArray[i], so both lists need the same length and
        // order.
        mAdapter = new CommonViewPageAdapter(getSupportFragmentManager(),fragmentList,mTitleArray);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The initial page does not fire onPageSelected, so until the first page change
                // the right button keeps the visibility set in its layout.
                if (position == 4) {
                    mTextRight.setVisibility(View.VISIBLE);
                } else {
                    mTextRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after setAdapter, so the pager already holds its five pages when the tabs are
        // linked to it.
        mTabLayout.setupWithViewPager(mViewPager);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys are passed to super, and super's result is what gets returned.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
