/*
 * Contract for an activity that owns a SwipeBackLayout, can switch swipe-back on or off, and can
 * scroll itself closed.
 */
package com.veldatia.gold.client.widgets.swipeback;

public interface SwipeBackActivityBase {
    
    /**
     * 得到滑动返回的layout
     */
    SwipeBackLayout getSwipeBackLayout();
    
    /**
     * 在结束的时候，滚动view和activity
     */
    void scrollToFinishActivity();

    /**
     * 设置是否启用滑动返回
     *
     * @param enable 是否启用
     */
    void setSwipeBackEnable(boolean enable);
}
