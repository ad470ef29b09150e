/*
 * The butler lists' name for the old temporary / home-service order detail: its injector binds the
 * same views as TemporaryTaskDetailActivity's, which does the job with the same extras.
 */
package com.mivilia.home.butlerList;

import com.mivilia.home.task.TemporaryTaskDetailActivity;

public class ButlerTemporaryTaskDetailActivity extends TemporaryTaskDetailActivity {
}
