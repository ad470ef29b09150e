/*
 * Runs a repeating one-minute tick on an Android Handler. startTime posts the first message, and
 * each handled message notifies every subscriber in SubscribeTimeManage and then posts the next
 * one. The chain ends when a tick finds no subscribers, and the isRuning flag stops a second chain
 * from starting while one is pending.
 */
package com.mivilia.home.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mivilia.home.MainActivity;

import java.util.Date;

/*
* 管理时间类(在线时间的更新，定时消息的发送)
*
*/
public class TimeManage {
    /*
    * 是否正在运行
    * */
    private boolean isRuning = false;
    /*
    * 定时器时间间隔
    * */
    private final long DELAY = 60000;
    /**
     * 毫秒单位
     * */
    private long stratTime;
    private long endTime;

    private static class SingletonHolder {
        /**
         * 单例对象实例
         */
        public static final TimeManage instance = new TimeManage();
    }

    public static TimeManage getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isRuning() {
        return isRuning;
    }

    public void startTime() {
        if (!isRuning) {
            isRuning = true;
            handleProgress.sendEmptyMessage(0);
            Log.i("TimeManage","定时器启动");
        }
    }

    public TimeManage() {
        /**
         * 定时消息处理，扣除本次处理耗时后再次发送
         */
        handleProgress = new Handler() {
            public void handleMessage(Message msg) {
                stratTime = System.currentTimeMillis();//当前时间
                processSubscribe();//消息传递
                endTime = System.currentTimeMillis();//消息传递结束时间
                if (isRuning) {
                    // The next delay subtracts this tick's processing time, so 200 ms of work
                    // gives a delay of 59800 ms and the ticks stay about one minute apart.
                    handleProgress.sendEmptyMessageDelayed(0, DELAY-(endTime-stratTime));
                }

            }
        };
    }

    Handler handleProgress;

    private void processSubscribe(){
       if ((SubscribeTimeManage.getInstance().getSubscribeList()).size()==0){
            isRuning=false;
            Log.i("TimeManage","没有订阅者，定时器自动关闭");
        }else {
            for (int i= 0;i<(SubscribeTimeManage.getInstance().getSubscribeList()).size();i++){
                (SubscribeTimeManage.getInstance().getSubscribeList().get(i)).oneMinute();
                MainActivity.onUseTime= SubscribeTimeManage.getDatePoor(new Date(endTime),new Date(stratTime));
            }
        }

    }

}
