/*
 * Asks the server to send a verification code to a phone number, then swaps two buttons according
 * to the reply.
 */
package com.mivilia.home.home;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.mivilia.common.api.ApiClient;
import com.mivilia.common.api.CommonApi;
import com.mivilia.common.api.HttpCallback;
import com.mivilia.home.utils.AndTools;
import com.mivilia.ihome.infrastructure.MessageTo;
import com.mivilia.ihome.module.common.VerCodeParam;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyCode {

    /**
     * The phone number is trimmed before sending and the custom name is left empty. A reply with
     * success 0 shows mTextTimer and hides mBtnSend. Any other reply, or a null one, toasts the
     * server message and shows the send button again.
     */
    public static void sendVerifyCode(final Context context, int type, String phoneStr, final AppCompatButton mTextTimer, final AppCompatButton mBtnSend) {
        CommonApi api = ApiClient.create(CommonApi.class);
        VerCodeParam codeParam = new VerCodeParam();
        codeParam.setCustomName("");
        codeParam.setType(type);
        codeParam.setPhone(phoneStr.trim());
        api.sendRandomCode(
                codeParam, new HttpCallback<MessageTo<String>>(context) {
                    @Override
                    public void success(MessageTo<String> msg, Response response) {
                        if (msg != null && msg.getSuccess() == 0) {
                            mTextTimer.setVisibility(View.VISIBLE);
                            mBtnSend.setVisibility(View.GONE);
                        } else {
                            AndTools.showToast(context, msg != null ? msg.getMessage() : null);
                            mTextTimer.setVisibility(View.GONE);
                            mBtnSend.setVisibility(View.VISIBLE);
                        }
                    }

                    // A network failure runs only HttpCallback's default handling and leaves both
                    // buttons as they were.
                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                }
        );
    }
}
