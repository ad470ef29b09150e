/*
 * A profile tab showing the signed-in user's name, phone and group, with five rows that open other
 * screens. onCreateView finds the views, and each onResume refills them from the user helper, so
 * changes made in other screens show when the tab returns. One shared instance lives in a static
 * field, built lazily by getInstance or replaced through setInstance. The settings row's result
 * goes to the hosting activity, not to this fragment.
 */
package com.mivilia.home.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.home.Commission;
import com.mivilia.home.MainActivity;
import com.mivilia.home.R;
import com.mivilia.home.base.BaseFragment;
import com.mivilia.home.home.AppManualActivity;
import com.mivilia.home.home.HistoryListActivity;
import com.mivilia.home.home.SettingActivity;
import com.mivilia.home.home.setDeclarationActivity;
import com.mivilia.ihome.module.owner.GroupUserTo;

/**
 * 我的: 用户信息, 以及工作计划、佣金统计、金钥匙说明书、管家宣言和通用设置的入口.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * setInstance can replace this field or set it to null. When it is null, the next getInstance
     * builds a new fragment.
     */
    private static MineFragment instance = null;

    private TextView mTextName;
    private TextView mTextInfo;

    /**
     * The outer check skips the lock once an instance exists. The inner check stops two threads
     * that both saw null from each building one.
     */
    public static MineFragment getInstance() {
        if (instance == null) {
            synchronized (MineFragment.class) {
                if (instance == null) {
                    instance = new MineFragment();
                }
            }
        }
        return instance;
    }

    public static void setInstance(MineFragment mineFragment) {
        instance = mineFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        mTextName = (TextView) view.findViewById(R.id.text_mine_name);
        mTextInfo = (TextView) view.findViewById(R.id.text_mine_info);
        view.findViewById(R.id.text_mine_plan).setOnClickListener(this);
        view.findViewById(R.id.text_mine_commission).setOnClickListener(this);
        view.findViewById(R.id.text_mine_manual).setOnClickListener(this);
        view.findViewById(R.id.text_mine_declaration).setOnClickListener(this);
        view.findViewById(R.id.text_mine_setting).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the text follows any change to the stored
        // user.
        showUser();
    }

    private void showUser() {
        GroupUserTo user = mUserHelper.getGroupUserTo();
        // With no stored user, both text lines are blanked.
        if (user == null) {
            mTextName.setText("");
            mTextInfo.setText("");
            return;
        }
        mTextName.setText(user.getName());
        // A missing group, group name or phone becomes "", so the format string never gets null.
        // Example: a user with a phone but no group gets the phone and an empty group in the info
        // line.
        String group = user.getGroupTo() != null ? user.getGroupTo().getGroupName() : "";
        mTextInfo.setText(getString(R.string.home_mine_info, user.getPhone() == null ? "" : user.getPhone(),
                group == null ? "" : group));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_mine_plan:
                startActivity(new Intent(getActivity(), HistoryListActivity.class));
                break;
            case R.id.text_mine_commission:
                startActivity(new Intent(getActivity(), Commission.class));
                break;
            case R.id.text_mine_manual:
                startActivity(new Intent(getActivity(), AppManualActivity.class));
                break;
            case R.id.text_mine_declaration:
                startActivity(new Intent(getActivity(), setDeclarationActivity.class));
                break;
            case R.id.text_mine_setting:
                // 由 MainActivity 接收结果: RESULT_OK 表示已退出登录
                getActivity().startActivityForResult(new Intent(getActivity(), SettingActivity.class),
                        MainActivity.REQUEST_SETTING);
                break;
        }
    }
}
