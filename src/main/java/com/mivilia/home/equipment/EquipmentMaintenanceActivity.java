/*
 * Shows one piece of equipment's maintenance plans as swipeable tabs, with one page per plan.
 * onCreate binds the views, reads the equipment id from the intent, then fetches the plans, and
 * initData needs both earlier steps to have run. A successful response goes to setData, which
 * builds a fragment per plan into fragmentList and links the pager to the tab strip. The back
 * button and the hardware back key both go through onBackPressed.
 */
package com.mivilia.home.equipment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.EquipmentApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseActivity;
import com.mivilia.home.equipment.fragment.EquipmentMaintenanceFragment;
import com.mivilia.home.utils.AndTools;
import com.mivilia.home.utils.PagerSlidingTabStrip;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.equipment.EqpMaintainPlanTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 设备保养
 */
public class EquipmentMaintenanceActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTitle;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Backs the pager adapter, whose getItem and getCount read this list directly, so it has to
     * stay in step with the plan list passed to setData.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Overwritten from the intent, where getStringExtra gives null if the extra is absent;
     * TextUtils.isEmpty treats null and empty alike.
     */
    private String sEqpSid = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_maintenance);
        initView();
        initIntent();
        initData();
    }
    
    private void initView(){
        findViewById(R.id.back).setOnClickListener(this);
        mTitle = (TextView)findViewById(R.id.title);
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        mViewPager = (ViewPager)findViewById(R.id.viewPager);
    }
    
    private void initIntent(){
        sEqpSid = getIntent().getStringExtra("EqpSid");
    }
    
    private void initData(){
        mTitle.setText("设备保养");
        // With no equipment id, no request is sent and the pager stays empty.
        if(!TextUtils.isEmpty(sEqpSid)){
            EquipmentApi api = ApiClient.create(EquipmentApi.class);
            api.findMaintainPlan(sEqpSid,new HttpCallback<MessageTo<List<EqpMaintainPlanTo>>>(this) {
                @Override
                public void success(MessageTo<List<EqpMaintainPlanTo>> msg,Response response) {
                    // The code treats a success code of 0 as success; a null or empty plan list is
                    // ignored and no tabs appear.
                    if(msg != null && msg.getSuccess() == 0){
                        if(msg.getData() != null && msg.getData().size() > 0){
                            setData(msg.getData());
                        }
                    }else{
                        AndTools.showTips(getThisContext(),msg != null ? msg.getMessage() : null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            });
        }
        
    }
    
    private void setData(final List<EqpMaintainPlanTo> data){
        // Fragment i holds plan i, so one position indexes both fragmentList and data.
        for (int i = 0;i < data.size();i++){
            EquipmentMaintenanceFragment fragment = new EquipmentMaintenanceFragment();
            fragment.setData(data.get(i));
            fragmentList.add(fragment);
            // A new adapter is set on each pass; the last one still sees every fragment because it
            // reads fragmentList when called.
            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // The tab label has two lines: a plan with type name A and date D gets A, a
                    // line break, then D.
                    return data.get(position).getMaintainTypeName() + "\n" + data.get(position).getMaintainDate();
                }
            });
        }
        // Bound after the adapter is set so the strip can read the page count and titles.
        tabStrip.setViewPager(mViewPager);
    }

    @Override
    protected Context getThisContext() {
        return EquipmentMaintenanceActivity.this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            // Returning true consumes the key, so the superclass does not handle back a second
            // time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
