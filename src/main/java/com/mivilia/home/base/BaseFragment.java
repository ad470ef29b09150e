/*
 * Base fragment that keeps the host context, the user helper and the default SharedPreferences
 * from onAttach on, plus the shared image loader.
 */
package com.mivilia.home.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.mivilia.home.helper.GroupUserInfoHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 所有 Fragment 的基类
 */
public class BaseFragment extends Fragment {

    protected GroupUserInfoHelper mUserHelper;
    /**
     * Set in onAttach and not cleared on detach.
     */
    protected Context mContext;
    protected SharedPreferences sp;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mUserHelper = GroupUserInfoHelper.getInstance(context.getApplicationContext());
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Unlike mContext, this returns getActivity(), which gives null while the fragment is not
     * attached.
     */
    protected Context getThisContext() {
        return getActivity();
    }

    /**
     * Uses the context passed in rather than mContext, so it works before onAttach.
     */
    public int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
