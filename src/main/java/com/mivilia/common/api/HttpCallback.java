/*
 * Base Retrofit callback that turns request failures into toast messages and leaves success to
 * subclasses. When it has a Context, network, conversion and non-JSON HTTP errors show a network
 * warning, and unexpected errors show a feedback prompt. JSON HTTP error bodies show their message
 * field instead. Without a Context, every failure is ignored.
 */
package com.mivilia.common.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/**
 * Subclasses still have to implement success. They can override failure and call super to keep
 * these toasts.
 */
public abstract class HttpCallback<T> implements Callback<T> {
    private Context mContext;
    private static String TAG = HttpCallback.class.getSimpleName();

    public HttpCallback(Context context) {
        this.mContext = context;
    }

    /**
     * Leaves mContext null, so failure shows nothing for callbacks built this way.
     */
    public HttpCallback() {
    }

    @Override
    public void failure(RetrofitError error) {
        if (mContext != null) {
            if (RetrofitError.Kind.NETWORK == error.getKind()) {
                Toast.makeText(mContext, "网络异常,请检查网络", Toast.LENGTH_LONG).show();
            } else if (RetrofitError.Kind.HTTP == error.getKind()) {
                // An HTTP error whose body is absent or empty shows no toast at all.
                if (error.getResponse().getBody() == null || error.getResponse().getBody().length() <= 0) {
                    return;
                }
                TypedInput ti = error.getResponse().getBody();
                if (StringUtils.startsWith(ti.mimeType(), "application/json")) {
                    TypedByteArray byteArray = (TypedByteArray) error.getResponse().getBody();
                    byte[] bytes = byteArray.getBytes();
                    try {
                        // JSON that is not an object fails this cast, and the exception is only
                        // logged. An object without message shows nothing.
                        JSONObject jsonObject = (JSONObject) JSON.parse(bytes);
                        if (jsonObject != null && jsonObject.get("message") != null) {
                            Toast.makeText(mContext, jsonObject.get("message").toString(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    } catch (RuntimeException ex) {
                        Log.e(TAG, ex.getMessage());
                    }
                } else {
                    Toast.makeText(mContext, "网络异常,请检查网络", Toast.LENGTH_LONG).show();
                }

            } else if (RetrofitError.Kind.CONVERSION == error.getKind()) {
                Toast.makeText(mContext, "网络异常,请检查网络", Toast.LENGTH_LONG).show();
            } else if (RetrofitError.Kind.UNEXPECTED == error.getKind()) {
                Toast.makeText(mContext, "未知异常,可以通过用户反馈爱家微社区,以便于更好的为您服务", Toast.LENGTH_LONG).show();
            }
        }
    }
}
