/*
 * Keeps one process-wide list of house status values, fetched from the dictionary key
 * HOME_HOUSE_STATUS. getOurInstance creates the single instance and starts the request at that
 * moment, so both lists stay empty until the reply arrives. A caller reading them right away sees
 * nothing. A good reply fills two views of the same data: mHouseStatusList with the plain strings
 * and mapList with one map per item.
 */
package com.mivilia.home.steward;

import android.content.Context;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CommonApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加载房屋状态
 */

public class LoadHouseStatus {

    private static LoadHouseStatus ourInstance = null;

    /**
     * The unlocked test skips the lock once the instance exists, and the second test inside the
     * lock stops two threads from both creating it. load runs only for the first caller, using
     * that caller's context.
     */
    public static LoadHouseStatus getOurInstance(Context context) {
        if (ourInstance == null) {
            synchronized (LoadHouseStatus.class) {
                if (ourInstance == null) {
                    ourInstance = new LoadHouseStatus();
                    ourInstance.load(context);
                }
            }
        }
        return ourInstance;
    }


    private ArrayList<String> mHouseStatusList = new ArrayList<>();

    private List<Map<String, String>> mapList = new ArrayList<>();//数据集

    public List<Map<String, String>> getMapList() {
        return mapList;
    }

    public void setMapList(List<Map<String, String>> mapList) {
        this.mapList = mapList;
    }



    private void load(final Context context) {

        CommonApi request = ApiClient.create(CommonApi.class);


        request.findByDictKey("HOME_HOUSE_STATUS", new HttpCallback<MessageTo<List<String>>>(context) {
            @Override
            public void success(MessageTo<List<String>> msg, Response response) {

                if (msg != null && msg.getSuccess() == 0) {

                    // mHouseStatusList is cleared before it is refilled, while mapList keeps its
                    // contents and the new maps are appended.
                    mHouseStatusList.clear();

                    if (msg.getData() != null) {
                        int index = 0;
                        for (String item : msg.getData()) {
                            // Numbering starts at 1. For data [first, second] the maps are
                            // {index=1, type=first} and {index=2, type=second}, with index stored
                            // as a String.
                            index++;
                            Map<String, String> map = new HashMap<String, String>(16);
                            map.put("index", String.valueOf(index));
                            map.put("type", item);
                            mapList.add(map);
                        }
                        mHouseStatusList.addAll(msg.getData());
                    }

                } else {
                    AndTools.showToast(context, msg != null ? msg.getMessage() : null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * Setting null makes the next getOurInstance build a fresh instance and send the request
     * again.
     */
    public static void setOurInstance(LoadHouseStatus ourInstance) {
        LoadHouseStatus.ourInstance = ourInstance;
    }

    public ArrayList<String> getHouseStatusList() {
        return mHouseStatusList;
    }

    public void setHouseStatusList(ArrayList<String> houseStatusList) {
        mHouseStatusList = houseStatusList;
    }
}
