/*
 * Base for background jobs built on AsyncTask. doInBackground only hands off to the subclass's
 * _doInBackground. The main-thread callbacks pass start, progress, cancel and result to the
 * optional listener and do nothing while none is set.
 */
package com.mivilia.home.asyntask;

import android.os.AsyncTask;

/**
 * 后台任务的基类: 子类在 _doInBackground 里 (后台线程) 做事并返回 {@link TaskResult};
 * 开始、进度、取消与结束在主线程通知给 {@link TaskListener} (如设置了).
 */
public abstract class GenericTask extends AsyncTask<TaskParams, Object, TaskResult> {

    /**
     * Set this before execute: onPreExecute runs at once on the calling thread, so a listener set
     * later misses the start.
     */
    private TaskListener mListener;

    protected abstract TaskResult _doInBackground(TaskParams... params);

    public void setListener(TaskListener listener) {
        mListener = listener;
    }

    public TaskListener getListener() {
        return mListener;
    }

    @Override
    protected TaskResult doInBackground(TaskParams... params) {
        return _doInBackground(params);
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.onPreExecute(this);
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Only the first published value is forwarded. A call to publishProgress with no values is
        // dropped.
        if (mListener != null && values != null && values.length > 0) {
            mListener.onProgressUpdate(this, values[0]);
        }
    }

    @Override
    protected void onCancelled() {
        if (mListener != null) {
            mListener.onCancelled(this);
        }
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (mListener != null) {
            mListener.onPostExecute(this, result);
        }
    }
}
