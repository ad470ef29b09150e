/*
 * Keeps the signed-in group user in memory and mirrors it to the default shared preferences as
 * JSON under "userInfo", with a separate boolean login flag under "info". getInstance builds one
 * shared instance lazily, loading any stored user at construction, and rebinds its Context on
 * every call. The accessors return "" while no user is held. updateUser replaces and persists the
 * user, while setGroupUserTo changes only the in-memory copy.
 */
package com.mivilia.home.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivilia.ihome.module.owner.GroupUserTo;
import com.mivilia.library.utils.ConfigUtil;

public class GroupUserInfoHelper {
    protected static GroupUserInfoHelper instance = null;
    protected GroupUserTo mGroupUserTo;
    protected Context mContext;

    public GroupUserInfoHelper(Context context) {
        this.mContext = context;
        load();
    }

    public static GroupUserInfoHelper getInstance(Context context) {
        if (instance == null)
            synchronized (GroupUserInfoHelper.class) {
                // Checked again inside the lock so two threads that both saw null still construct
                // only one instance.
                if (instance == null)
                    instance = new GroupUserInfoHelper(context);
            }
        // The context is replaced on every call, so later save, load and login-flag calls use
        // whichever context asked last.
        instance.mContext = context;
        return instance;
    }

    public GroupUserTo getGroupUserTo() {
        return mGroupUserTo;
    }

    /**
     * Nothing is written to preferences here, so a user set this way is not what load restores
     * later.
     */
    public void setGroupUserTo(GroupUserTo User) {
        this.mGroupUserTo = User;
    }

    public String getSid() {
        return mGroupUserTo != null ? mGroupUserTo.getSid() : "";
    }

    public String getPhone() {
        return mGroupUserTo != null ? mGroupUserTo.getPhone() : "";
    }

    public String getBDtoken() {
        return mGroupUserTo != null ? mGroupUserTo.getAccessToken() : "";
    }

    public void updateUser(GroupUserTo user) {
        this.mGroupUserTo = user;
        save();
    }

    private void save() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        ConfigUtil.saveString(preferences, "userInfo", JSON.toJSONString(mGroupUserTo));
    }

    public void load() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String value = ConfigUtil.getString(preferences, "userInfo", "");

        // An empty or absent stored value leaves the current user untouched, which is null on
        // first construction.
        if (!TextUtils.isEmpty(value))
            mGroupUserTo = JSON.parseObject(value, GroupUserTo.class);
    }

    /**
     * The login flag is stored apart from the user JSON; updateUser and updateLogin never change
     * each other's key.
     */
    public boolean isLogin() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return ConfigUtil.getBoolean(preferences, "info", false);
    }

    public void updateLogin(boolean isLogin) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        ConfigUtil.saveBoolean(preferences, "info", isLogin);
    }
}
