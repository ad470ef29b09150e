/*
 * Keeps the current user's patrol points in one shared list and caches them as JSON. Every
 * getInstance call rebinds the preferences and starts a new network load. Callers therefore
 * receive the instance before the request finishes, and getPatrolList may still return the
 * previous contents. A successful reply replaces the whole list and writes it under "user_patrol";
 * a failed one leaves the list and cache as they were.
 */
package com.mivilia.home.patrolling;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PatrolApi;
import com.mivilia.library.utils.ConfigUtil;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.patrol.PatrolTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 用户的巡查点（含蓝牙 MAC），缓存到 SharedPreferences 的 "user_patrol"，打点时按扫描到的 MAC 查找。
 * 每次 getInstance 都重新加载一次。
 */
public class LoadPatrolTo {

    private static LoadPatrolTo ourInstance = null;

    private List<PatrolTo> mPatrolList = new ArrayList<>();
    private SharedPreferences mSharedPreferences;

    public static LoadPatrolTo getInstance(Context context) {
        if (ourInstance == null) {
            synchronized (LoadPatrolTo.class) {
                if (ourInstance == null) {
                    ourInstance = new LoadPatrolTo();
                }
            }
        }
        // Set before loadPatrol because the success callback writes through it. The application
        // context keeps the singleton from holding on to an activity.
        ourInstance.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        ourInstance.loadPatrol(context.getApplicationContext());
        return ourInstance;
    }

    public List<PatrolTo> getPatrolList() {
        return mPatrolList;
    }

    private void loadPatrol(Context context) {
        String userSid = GroupUserInfoHelper.getInstance(context).getSid();
        // Without a signed-in user id, no request is made and the list stays unchanged.
        if (TextUtils.isEmpty(userSid)) {
            return;
        }
        PatrolApi api = ApiClient.create(PatrolApi.class);
        api.userPatrol(userSid, new HttpCallback<MessageTo<List<PatrolTo>>>() {
            @Override
            public void success(MessageTo<List<PatrolTo>> msg, Response response) {
                // Only success code 0 with non-null data replaces the list. Using clear then
                // addAll keeps the same list object that getPatrolList already handed out.
                if (msg != null && msg.getSuccess() == 0 && msg.getData() != null) {
                    mPatrolList.clear();
                    mPatrolList.addAll(msg.getData());
                    ConfigUtil.saveString(mSharedPreferences, "user_patrol", JSON.toJSONString(mPatrolList));
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
