/*
 * Builder that collects selection options and launches MultiImageSelectorActivity for a result.
 * create returns a fresh builder with a limit of 9 and multi-select on. count, single, multi and
 * origin change those settings and return the same builder for chaining. start turns the settings
 * into an Intent through createIntent and launches it from an Activity or a support Fragment with
 * the caller's request code.
 */
package com.mivilia.home.imageSelector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * 从相册选图片, 链式设置后 start 打开 {@link MultiImageSelectorActivity}:
 * <pre>
 * MultiImageSelector.create(context).count(4).multi().origin(originPathList).showCamera(false)
 *         .start(activity, 1010);
 * </pre>
 * 选好后调用方 onActivityResult 收到 RESULT_OK, {@link #EXTRA_RESULT} ("select_result") 为
 * 全部已选图片的路径 (ArrayList&lt;String&gt;, 含 origin 里仍选中的), 应整体替换原有列表。
 */
public class MultiImageSelector {

    /** 结果: 已选图片路径 ArrayList&lt;String&gt; */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Default limit used when count is never called.
     */
    private int mCount = 9;
    private boolean mMulti = true;
    private ArrayList<String> mOrigin;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /**
     * 选图页不带拍照格 (拍照由调用方用 DialogUtils.openCamera 另外提供); 调用方都传 false。
     */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** 最多选几张 (多选时) */
    public MultiImageSelector count(int count) {
        mCount = count;
        return this;
    }

    /** 单选: 点一张即返回 */
    public MultiImageSelector single() {
        mMulti = false;
        return this;
    }

    /** 多选, 最多 count 张 */
    public MultiImageSelector multi() {
        mMulti = true;
        return this;
    }

    /** 已选的图片 (打开时显示为选中) */
    public MultiImageSelector origin(ArrayList<String> images) {
        mOrigin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        // Uses the fragment's host activity as the Intent context, while the result is still
        // delivered to the fragment.
        fragment.startActivityForResult(createIntent(fragment.getActivity()), requestCode);
    }

    private Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, mCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
                mMulti ? MultiImageSelectorActivity.MODE_MULTI : MultiImageSelectorActivity.MODE_SINGLE);
        // Without origin, no preselected list is sent. When origin is given, the list is copied
        // first, so later changes to the caller's list cannot reach the Intent's extras.
        if (mOrigin != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST,
                    new ArrayList<>(mOrigin));
        }
        return intent;
    }
}
