/*
 * Gates task execution: a task may run when MainActivity.ONLY_CONDUCT_TASK_SID is empty or equals
 * the given sid.
 */
package com.mivilia.home.task;

import com.mivilia.home.MainActivity;

public class TaskSidUtil {

    /**
     * 如果sid不相同,且MainActivity.ONLY_CONDUCT_TASK_SID 不为空,则不允许执行  true:能执行   。  false:不能执行
     */
    public static boolean compareTaskSid(String taskSid){
        return (MainActivity.ONLY_CONDUCT_TASK_SID.equals("") || MainActivity.ONLY_CONDUCT_TASK_SID.equals(taskSid));
    }
}
