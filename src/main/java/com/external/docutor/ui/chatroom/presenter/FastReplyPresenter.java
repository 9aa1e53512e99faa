/*
 * Fetches one page of quick replies through an asynchronous Retrofit call, parses the string body
 * as JSON and passes the reply list to the view, or shows an error text for every failure path.
 */
package com.external.docutor.ui.chatroom.presenter;

import com.external.docutor.ui.chatroom.contract.FastReplyContract;
import com.external.docutor.ui.chatroom.entity.FastReplyEntity;
import com.external.docutor.utils.TestLogUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FastReplyPresenter extends FastReplyContract.Presenter {
    @Override
    public void requestFastReplyDate(String kf, String pageIndex) {
        mModel.requestFastReplyDate2ServiceCall(kf, pageIndex).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject result;
                // A failed HTTP status has no body to read; its status text is shown instead.
                if (response.body() == null) {
                    mView.showErrorTip(response.message());
                    return;
                }
                try {
                    result = new JSONObject(response.body());
                    TestLogUtils.d("返回的数据有：" + result.toString());
                    // The status object "r" holds code "c" and message "m"; code "0" means the "d"
                    // object is mapped by Gson into FastReplyEntity.
                    if (result.getJSONObject("r").getString("c").equals("0")) {
                        Gson gson = new Gson();
                        FastReplyEntity entity = gson.fromJson(result.getJSONObject("d").toString(), FastReplyEntity.class);
                        mView.returnData2View(entity.getReplys());
                    } else {
                        mView.showErrorTip(result.getJSONObject("r").getString("m"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showErrorTip(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures show the throwable's message.
                mView.showErrorTip(t.getMessage());
            }
        });
    }
}
