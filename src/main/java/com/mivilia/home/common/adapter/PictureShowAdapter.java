/*
 * Pager adapter whose pages are the views in the list the caller passes in. Pages are never
 * inflated here: the same view objects are added to and removed from the container as the pager
 * asks.
 */
package com.mivilia.home.common.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片翻页适配器: 每页是调用方已建好的一个 View (通常是 ImageView), 按列表顺序显示。
 */
public class PictureShowAdapter extends PagerAdapter {

    private final List<? extends View> mViewList;

    public PictureShowAdapter(List<? extends View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key that instantiateItem returns is the page view itself, so a view matches only its
        // own key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // 同一个 View 只能有一个父布局
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is removed from the pager but stays in mViewList, so it is added back when its
        // page is needed again.
        container.removeView((View) object);
    }
}
