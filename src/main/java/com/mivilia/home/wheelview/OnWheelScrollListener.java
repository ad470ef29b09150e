package com.mivilia.home.wheelview;

/**
 * Wheel scrolled listener interface.
 * 用户滚动时的响应
 */
public interface OnWheelScrollListener {

    /**
     * Callback method to be invoked when scrolling started.
     * 滚动开始时调用回调
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * 滚动结束时调用回调
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
