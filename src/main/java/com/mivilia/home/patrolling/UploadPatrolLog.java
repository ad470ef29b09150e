/*
 * Uploads patrol log entries kept in the default SharedPreferences under "patrol" and, after a
 * successful save, removes the uploaded entries from that store. getInstance returns one shared
 * object, rebinds it to the caller's context and starts a background probe of the API host; only a
 * 200 reply posts a message to mHandler, whose handleMessage then calls uploadData. A second key,
 * "patrol_loading_data", holds a copy of the batch being sent and acts as an in-flight marker:
 * uploadData sends nothing while it is non-empty, and the success and failure callbacks both empty
 * it.
 */
package com.mivilia.home.patrolling;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mivilia.home.R;
import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.PatrolApi;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.patrol.PatrolLogParam;
import com.mivilia.ihome.module.patrol.PatrolLogTo;
import com.mivilia.library.utils.ConfigUtil;
import com.mivilia.library.utils.DateUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UploadPatrolLog {

    /**
     * Single shared uploader; getInstance creates it lazily under a lock on the class, and
     * setInstance can replace it or set it back to null.
     */
    private static UploadPatrolLog instance = null;

    private SharedPreferences mSharedPreferences;
    private Context mContext;

    String TAG = UploadPatrolLog.class.getSimpleName();

    /**
     * Batch read from "patrol" for the current upload; the success callback compares the stored
     * entries against it to decide which ones to drop.
     */
    private List<PatrolLogParam> dataList = new ArrayList<>();

    public static void setInstance(UploadPatrolLog instance) {
        UploadPatrolLog.instance = instance;
    }

    /**
     * Every call, not only the first, replaces the context and preferences on the shared object
     * and starts a new network probe, so each call can lead to an upload attempt; the double null
     * check limits creation, and the clearing of the in-flight marker, to the first call in the
     * process.
     */
    public static UploadPatrolLog getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadPatrolLog.class) {
                if (instance == null) {
                    instance = new UploadPatrolLog();
                    // 新进程启动时，上次进程遗留的上报中标记已无效
                    ConfigUtil.saveString(PreferenceManager.getDefaultSharedPreferences(context), "patrol_loading_data", "");
                }
            }
        }
        instance.mContext = context;
        instance.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        instance.checkNetWorkStatus();
        return instance;
    }

    private UploadPatrolLog() {

    }

    // 判断是否有网
    private synchronized void checkNetWorkStatus() {
        // The request runs on a new thread because Android does not allow network calls on the
        // main thread; only the handler message carries the result to the thread whose looper
        // mHandler was bound to.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL mUrl;
                try {
                    mUrl = new URL(mContext.getString(R.string.api_host) + "/api/v1/home/hello");
                    HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
                    // 设置连接超时时间为2秒
                    conn.setConnectTimeout(2000);
                    conn.connect();
                    int status = conn.getResponseCode();
                    // Any status other than 200, and any exception such as a connect timeout after
                    // 2 seconds or a malformed host string, ends the probe without an upload.
                    if (status == 200) {
                        Log.d("TAG", "status:" + status);
                        Message msg = new Message();
                        // arg1 of 1 is the only value handleMessage acts on.
                        msg.arg1 = 1;
                        mHandler.sendMessage(msg);
                    }
                    // 结束当前连接
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Receives the probe result; handleMessage treats arg1 == 1 as a reachable host and starts
     * uploadData, ignoring every other value.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.arg1) {
                case 1:
                    uploadData();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds and sends one batch. If the marker is non-empty another upload is in flight and the
     * call returns at once. Otherwise dataList is refilled from "patrol"; with no entries the
     * marker is cleared and nothing is sent, else the batch is written to the marker before
     * api.save is called.
     */
    private synchronized void uploadData() {
        String jsonString = ConfigUtil.getString(mSharedPreferences, "patrol_loading_data", "");
        if (TextUtils.isEmpty(jsonString)) {
            String jsonData = ConfigUtil.getString(mSharedPreferences, "patrol", "");

            // Cleared before refilling so entries from an earlier batch never reach this request.
            dataList.clear();
            if (!TextUtils.isEmpty(jsonData)) {
                List<PatrolLogParam> paramList = JSONArray.parseArray(jsonData, PatrolLogParam.class);
                dataList.addAll(paramList);
            }

            if (dataList.size() == 0) {
                clearUploadingData();
            } else {
                // 保存将要上报的数据，判断下本地存放的数据是否有变动
                // 上报成功后将数据从SharedPreferences中清除
                // 上报失败后清空之前保存的数据，不做任何操作
                ConfigUtil.saveString(mSharedPreferences, "patrol_loading_data", JSON.toJSONString(dataList));

                PatrolApi api = ApiClient.create(PatrolApi.class);
                // The callback runs after this method has returned, so it rereads "patrol" instead
                // of writing dataList back; entries stored while the request was in flight
                // survive.
                api.save(dataList, new HttpCallback<MessageTo<List<PatrolLogTo>>>() {
                    @Override
                    public void success(MessageTo<List<PatrolLogTo>> msg, Response response) {
                        // getSuccess() == 0 is the only case treated as success; a null msg or any
                        // other code shows the server message, or null, as a toast and leaves
                        // "patrol" unchanged.
                        if (msg != null && msg.getSuccess() == 0) {
                            String jsonData = ConfigUtil.getString(mSharedPreferences, "patrol", "");
                            if (!TextUtils.isEmpty(jsonData)) {
                                List<PatrolLogParam> mParamList = JSONArray.parseArray(jsonData, PatrolLogParam.class);

                                // Removes each stored entry that matches an uploaded one by
                                // patrolSid and by patrolTime formatted to the millisecond with
                                // zone. Example: stored A, B, C and batch A, B, so C was added
                                // during the request; A and B match and are removed, C stays and
                                // is written back.
                                for (Iterator<PatrolLogParam> iterator = mParamList.iterator(); iterator.hasNext(); ) {
                                    PatrolLogParam mLoParam = iterator.next();
                                    for (PatrolLogParam param : dataList) {
                                        String mDateString = DateUtil.getDateString(mLoParam.getPatrolTime(), "yyyy-MM-dd HH:mm:ss.SSSZ");
                                        String dateString = DateUtil.getDateString(param.getPatrolTime(), "yyyy-MM-dd HH:mm:ss.SSSZ");
                                        if (TextUtils.equals(mLoParam.getPatrolSid(), param.getPatrolSid())
                                                && TextUtils.equals(dateString, mDateString)) {
                                            iterator.remove();
                                            // Moving on after the first match removes each stored
                                            // entry at most once.
                                            break;
                                        }
                                    }
                                }

                                dataList.clear();
                                // Writes back only the unmatched entries; an empty result is
                                // stored as the JSON text of an empty list, which the next
                                // uploadData parses to zero entries and skips.
                                ConfigUtil.saveString(mSharedPreferences, "patrol", JSON.toJSONString(mParamList));
                            }
                        } else {
                            AndTools.showToast(mContext, msg != null ? msg.getMessage() : null);
                        }

                        // Reached after both a saved batch and a server-reported failure, so a
                        // later probe can start a new batch.
                        clearUploadingData();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Clears the marker before the base failure handling, so a later probe
                        // sends the same stored entries again.
                        clearUploadingData();
                        super.failure(error);
                    }
                });
            }
        }
    }

    /**
     * Empties the in-flight marker; uploadData only sends when it is empty.
     */
    private synchronized void clearUploadingData() {
        ConfigUtil.saveString(mSharedPreferences, "patrol_loading_data", "");
    }

}
