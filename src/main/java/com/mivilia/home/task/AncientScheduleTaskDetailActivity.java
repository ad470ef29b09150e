/*
 * The older screens' name for a scheduled task's detail (started with Constant.TASK_SID, for a
 * result): ScheduleTaskDetailActivity does the job with the same extra.
 */
package com.mivilia.home.task;

public class AncientScheduleTaskDetailActivity extends ScheduleTaskDetailActivity {
}
