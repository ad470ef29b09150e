package com.mivilia.home.asyntask;

import android.content.Context;

import com.mivilia.home.update.UpdateView;

/**
 * 应用的后台任务
 */
public class MainTask {

    /**
     * 检查新版本 (设置页): 查询在后台线程, 有新版本时询问是否更新, 否则提示已是最新版.
     * 须在主线程创建: UpdateView 在创建时取主线程的 Handler, 之后用它弹出对话框.
     */
    public static class UpdateTask extends GenericTask {

        private final UpdateView mUpdateView;

        public UpdateTask(Context context) {
            mUpdateView = new UpdateView(context);
        }

        /** isShow 为 false 时静默检查: 已是最新版不提示 */
        public UpdateTask(Context context, boolean isShow) {
            mUpdateView = new UpdateView(context, isShow);
        }

        @Override
        protected TaskResult _doInBackground(TaskParams... params) {
            mUpdateView.start();
            return TaskResult.OK;
        }
    }
}
