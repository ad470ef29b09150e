/*
 * Holds the process-wide list of listeners that get a once-a-minute callback, and starts the
 * shared TimeManage timer when a listener is added while it is idle. Removing a listener never
 * stops the timer here; the timer turns itself off on its next tick once the list is empty.
 */
package com.mivilia.home.utils;

import java.util.ArrayList;
import java.util.Date;

/*
订阅者集合
*
*/
public class SubscribeTimeManage {
    /*
     * 订阅者列表
     * */
    private ArrayList<OnTimeListener> subscribeList = new ArrayList<OnTimeListener>();

    private static class SingletonHolder {
        /**
         * 单例对象实例
         */
        public static final SubscribeTimeManage instance = new SubscribeTimeManage();
    }

    public static SubscribeTimeManage getInstance() {
        return SubscribeTimeManage.SingletonHolder.instance;
    }
    public ArrayList<OnTimeListener> getSubscribeList() {
        return subscribeList;
    }

    //订阅定时回调，必要时启动定时器
    public void register(OnTimeListener onTimeListener) {
        // Duplicates are ignored, so each listener is called at most once per tick.
        if (!subscribeList.contains(onTimeListener)) {
            subscribeList.add(onTimeListener);
            if (!TimeManage.getInstance().isRuning()){
                TimeManage.getInstance().startTime();
            }
        }
    }

    //取消订阅定时回调
    public void unregister(OnTimeListener onTimeListener) {
        if (subscribeList.contains(onTimeListener)) {
            subscribeList.remove(onTimeListener);
        }
    }

    /*
      * 注册时间回调接口
      * */
    public interface OnTimeListener {

        void oneMinute();
    }

    public static int getDatePoor(Date endDate, Date nowDate) {

        // Division truncates toward zero: a difference of 150000 ms gives 2, and -90000 ms gives
        // -1.
        long nm = 1000 * 60;
        // 获得两个时间的毫秒时间差异
        long diff = endDate.getTime() - nowDate.getTime();
        // 计算差多少分钟
        long min = diff / nm;

        return (int)min;
    }
}
