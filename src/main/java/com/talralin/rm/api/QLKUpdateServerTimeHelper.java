/*
 * Keeps a locally stored server time refreshed every four minutes. A call to updateServerTime
 * posts the runnable with that delay. The runnable sends an empty message, and the handler's
 * handleMessage then calls getServiceTime. getServiceTime requests the time through QLKApi and
 * saves the parsed value with QLKChannelInfoSP. Its onFinish calls updateServerTime again, so one
 * call starts a repeating loop. stopUpdate clears the handler, runnable and singleton, and both
 * the scheduling and the runnable check for a null handler.
 */
package com.talralin.rm.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talralin.rm.bean.QLKServerInfoBean;
import com.talralin.rm.http.QLKHttpResponseHandler;
import com.talralin.rm.localdata.sp.QLKChannelInfoSP;
import com.talralin.rm.tools.QLKJsonTool;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QLKUpdateServerTimeHelper {
    /**
     * 240 * 1000 = 240000 ms, which is four minutes between one request finishing and the next
     * starting.
     */
    private static final long UPDATE_SERVICE_TIME_PERIOD = 240 * 1000 ;//校验时间的周期：单位：毫秒
    private UpdateServerTimeHandler mHandler;
    private UpdateServerTimeRunnable mRunnable;
    private Context mContext;
    /**
     * Shared instance, built once through double-checked locking; volatile makes a fully
     * constructed helper visible to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile QLKUpdateServerTimeHelper instance=null;

    private QLKUpdateServerTimeHelper(Context context){
        mContext=context;
        // The no-argument Handler binds to the calling thread's Looper, so the first getInstance
        // call must come from a thread that has one, such as the main thread.
        mHandler=new UpdateServerTimeHandler(this);
        mRunnable=new UpdateServerTimeRunnable();
    }

    /**
     * Once the instance exists, the context passed here is ignored and the first caller's context
     * is kept.
     */
    public static QLKUpdateServerTimeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (QLKUpdateServerTimeHelper.class) {
                if (instance == null) {
                    instance = new QLKUpdateServerTimeHelper(context);
                }
            }
        }
        return instance;
    }

    public void updateServerTime(){
        if(mHandler!=null) {
            // Each call queues another run, so calling this twice starts two separate refresh
            // chains.
            mHandler.postDelayed(mRunnable, UPDATE_SERVICE_TIME_PERIOD);
        }
    }

    private void getServiceTime() {
        QLKApi.getServiceTime(mContext,new QLKHttpResponseHandler(Looper.getMainLooper()){
            public void onFinish() {
                super.onFinish();
                // The next round is queued from onFinish rather than onSuccess, so the loop does
                // not depend on a successful parse.
                updateServerTime();
            }
            @Override
            public void onFailure(int statusCode, String errorResponse, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // Expects a JSON array whose first object holds serviceTime. A malformed body
                    // or an empty array throws JSONException, and the stored time is then left
                    // unchanged.
                    JSONObject obj= new JSONArray(response).getJSONObject(0);
                    QLKServerInfoBean serverInfoBean=QLKJsonTool.parseObject(obj,QLKServerInfoBean.class);
                    QLKChannelInfoSP.setServerTime(mContext,serverInfoBean.serviceTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * 停止时间同步
     */
    public void stopUpdate(){
        try{
            // After this, pending runs send nothing and a later getInstance builds a fresh helper.
            mHandler=null;
            mRunnable=null;
            instance=null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @SuppressLint("HandlerLeak")
    private class UpdateServerTimeHandler extends Handler {
        /**
         * Held weakly, so handleMessage does nothing once the helper is no longer reachable.
         */
        private final WeakReference<QLKUpdateServerTimeHelper> mHelper;

        UpdateServerTimeHandler(QLKUpdateServerTimeHelper helper) {
            this.mHelper = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            QLKUpdateServerTimeHelper helper = this.mHelper.get();
            if (helper != null) {
                helper.getServiceTime();
            }
        }
    }

    private class UpdateServerTimeRunnable implements Runnable {

        @Override
        public void run() {
            // The handler is read when the run fires, so a run already queued before stopUpdate
            // sends no message.
            if(mHandler!=null) {
                mHandler.sendEmptyMessage(0);
            }
        }
    }
}
