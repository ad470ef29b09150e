/*
 * Keeps the apartment (project) the user works in, in memory and in the default shared preferences
 * as JSON under "apartmentInfo", as GroupUserInfoHelper keeps the user. getInstance builds one
 * shared instance lazily and rebinds its Context on every call. The accessors return "" while no
 * apartment is held.
 */
package com.mivilia.home.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivilia.ihome.module.apartment.ApartmentInfoTo;
import com.mivilia.library.utils.ConfigUtil;

public class ApartmentInfoHelper {
    protected static ApartmentInfoHelper instance = null;
    protected ApartmentInfoTo mApartmentInfoTo;
    protected Context mContext;

    public ApartmentInfoHelper(Context context) {
        this.mContext = context;
        load();
    }

    public static ApartmentInfoHelper getInstance(Context context) {
        if (instance == null)
            synchronized (ApartmentInfoHelper.class) {
                if (instance == null)
                    instance = new ApartmentInfoHelper(context);
            }
        instance.mContext = context;
        return instance;
    }

    public ApartmentInfoTo getApartmentInfoTo() {
        return mApartmentInfoTo;
    }

    public String getSid() {
        return mApartmentInfoTo != null ? mApartmentInfoTo.getApartmentSid() : "";
    }

    public String getApartmentName() {
        return mApartmentInfoTo != null ? mApartmentInfoTo.getApartmentName() : "";
    }

    public void updateApartment(ApartmentInfoTo apartment) {
        this.mApartmentInfoTo = apartment;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        ConfigUtil.saveString(preferences, "apartmentInfo", JSON.toJSONString(apartment));
    }

    public void load() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String value = ConfigUtil.getString(preferences, "apartmentInfo", "");
        if (!TextUtils.isEmpty(value))
            mApartmentInfoTo = JSON.parseObject(value, ApartmentInfoTo.class);
    }
}
