/*
 * The older screens' name for the task hall (the old home menu, code A001): the order hall
 * HallActivity does the job, with no extras needed.
 */
package com.mivilia.home.task;

public class TaskHallActivity extends HallActivity {
}
