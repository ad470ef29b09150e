/*
 * Keeps one process-wide list of report categories loaded from ReportApi. The first getInstance
 * call creates the instance under a lock and starts the asynchronous reports request with the
 * user's sid. Later calls return the same instance and only replace mContext. Callers read the
 * list through getReportCategoryList, and it stays empty until a successful response fills it.
 */
package com.mivilia.home.projectTable;

import android.content.Context;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.common.api.ReportApi;
import com.mivilia.common.bean.ReportCategory;
import com.mivilia.home.helper.GroupUserInfoHelper;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadReportCategory {
    private static LoadReportCategory ourInstance = null;
    private List<ReportCategory> mReportCategoryList = new ArrayList<>();
    private Context mContext;
    private GroupUserInfoHelper mUserInfoHelper;

    public static LoadReportCategory getInstance(Context context) {
        if (ourInstance == null) {
            synchronized (LoadReportCategory.class) {
                if (ourInstance == null) {
                    ourInstance = new LoadReportCategory();
                    ourInstance.mUserInfoHelper = GroupUserInfoHelper.getInstance(context);
                    // The request is sent only once, when the instance is created; later
                    // getInstance calls never reload the list.
                    ourInstance.uploadReportCategory(context);
                }
            }
        }
        ourInstance.mContext = context.getApplicationContext();
        return ourInstance;
    }

    public List<ReportCategory> getReportCategoryList() {
        // Returns the stored list itself, so a caller holding it sees contents that arrive later.
        return mReportCategoryList;
    }

    public void setReportCategoryList(List<ReportCategory> reportCategoryList) {
        // Replaces the stored reference; later responses fill the new list instead of the old one.
        mReportCategoryList = reportCategoryList;
    }

    private void uploadReportCategory(Context context) {
        ReportApi api = ApiClient.create(ReportApi.class);
        api.reports(mUserInfoHelper.getSid(), new HttpCallback<MessageTo<List<ReportCategory>>>(context) {
            @Override
            public void success(MessageTo<List<ReportCategory>> msg, Response response) {
                // A getSuccess value of 0 counts as success. The list is cleared and refilled in
                // place so existing references see the new data.
                if (msg != null && msg.getSuccess() == 0) {
                    mReportCategoryList.clear();
                    mReportCategoryList.addAll(msg.getData());
                } else {
                    // Shows the server's message, or passes null when msg itself is null.
                    AndTools.showToast(context, msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

}
