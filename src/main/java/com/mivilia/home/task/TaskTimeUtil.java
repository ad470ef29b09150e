/*
 * Formats accumulated task time as zero-padded "hours:minutes" text in a TextView, using the
 * static MainActivity.onUseTime as shared state. countTime recomputes that total from an order's
 * timing entries and stores it before formatting. getTime only formats whatever total is stored,
 * so it shows zero or an old value until something has set it.
 */
package com.mivilia.home.task;

import android.widget.TextView;

import com.mivilia.home.MainActivity;
import com.mivilia.home.utils.SubscribeTimeManage;
import com.mivilia.ihome.module.sendorders.SendOrdersTo;
import com.mivilia.ihome.module.technologicalprocess.TimingTo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskTimeUtil {

    public static void countTime(TextView textView,SendOrdersTo sendOrdersTo) {
        // Reset first so the total reflects only this order's entries and not an earlier call.
        MainActivity.onUseTime = 0;
        int time = 0;
        List<TimingTo> timingTos = new ArrayList<>();
        if(sendOrdersTo.getTimingToList()!=null){
            timingTos.addAll(sendOrdersTo.getTimingToList());
        }
        if(timingTos!=null){
            for (int i = 0; i < timingTos.size(); i++) {
                // An entry with a recorded use time "a:b" contributes a*60+b; for example, "01:30"
                // adds 90. Entries without one fall back to the elapsed difference from the start
                // time, then from the pause time, as computed by SubscribeTimeManage.getDatePoor.
                if(timingTos.get(i).getUseTime()!=null){
                    String[] times = timingTos.get(i).getUseTime().split(":");
                    time =time+ Integer.parseInt(times[0])*60+Integer.parseInt(times[1]);
                }else if(timingTos.get(i).getStartTime()!=null){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    //获取当前时间
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String nowDate = sdf.format(new Date());
                    String startTime = sdf.format(timingTos.get(i).getStartTime());
                    time= time+ SubscribeTimeManage.getDatePoor(new Date(),timingTos.get(i).getStartTime());
                }else if(timingTos.get(i).getPauseTime()!=null){
                    time=time+ SubscribeTimeManage.getDatePoor(new Date(),timingTos.get(i).getPauseTime());
                }

            }
        }
        MainActivity.onUseTime = MainActivity.onUseTime+time;
        String minutes;
        // Parts below 10 get a leading zero, and larger hour totals are printed in full; for
        // example, 6005 gives "100:05".
        if((MainActivity.onUseTime % 60 + "").length() >= 2){
            minutes = MainActivity.onUseTime % 60 + "";

        }else{
            minutes = "0" + MainActivity.onUseTime % 60;
        }

        String hours;
        if((MainActivity.onUseTime / 60 + "").length() >= 2){
            hours = MainActivity.onUseTime / 60 + "";
        }else{
            hours = "0" + MainActivity.onUseTime / 60;
        }
        textView.setText(hours + ":" + minutes);
    }

    public static void getTime(TextView textView) {
        String minutes;
        if((MainActivity.onUseTime % 60 + "").length() >= 2){
            minutes = MainActivity.onUseTime % 60 + "";

        }else{
            minutes = "0" + MainActivity.onUseTime % 60;
        }

        String hours;
        if((MainActivity.onUseTime / 60 + "").length() >= 2){
            hours = MainActivity.onUseTime / 60 + "";
        }else{
            hours = "0" + MainActivity.onUseTime / 60;
        }
        textView.setText(hours + ":" + minutes);
    }

}
