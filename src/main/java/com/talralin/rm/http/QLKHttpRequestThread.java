/*
 * Runs one HTTP request on whatever thread executes run() and reports the outcome through a
 * QLKHttpResponseHandler. run() first checks connectivity, then sends a start message, sends a
 * POST or GET through sendPostRequest or sendGetRequest, sends a finish message, and finally turns
 * the reply text into a success or failure message. The two send methods share the isRequestFailed
 * field with run(): when they have already reported a failure themselves they set it, so that
 * run() does not report the same request a second time. For a GET with a target file, the body is
 * also written to that file with progress messages.
 */
package com.talralin.rm.http;

import android.content.Context;

import com.talralin.rm.tools.QLKLog;
import com.talralin.rm.tools.QLKPhoneInfoUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求线程
 */
public class QLKHttpRequestThread implements Runnable {

    /** 连接服务器失败 */
    public static final int CONNECTION_TO_SERVER_REFUSED = -101;
    /** 请求超时 */
    public static final int REQUEST_TIME_OUT = -100;
    /** 请求失败 */
    public static final int REQUEST_FAIL = 400;
    /** 网络不可用 */
    public static final int NETWORK_IS_NOT_AVAILABLE = -99;
    /** 请求成功 */
    public static final int REQUEST_SUCCEED = 200;
    /** 请求响应数据解析成功 */
    public static final int RESPONSE_SUCCESS = 0;
    /** 获取请求（http请求码） */
    static final int HTTPTYPE_GET = 0;
    /** 提交请求（http请求码） */
    static final int HTTPTYPE_POST = 1;
    /** 上传请求（http请求码） */
    static final int HTTPTYPE_PUT = 2;
    /** 删除请求（http请求码） */
    static final int HTTPTYPE_DELETE = 3;
    /** 默认的超时时间为30秒 */
    public static final int HTTP_DEFAULT_TIMEOUT = 30 * 1000;

    /** 是否加密传送报文 */
    private static final boolean IS_ENCRYPT_FLAG = true;
    /** 请求类型，默认:POST */
    private int httpType = HTTPTYPE_POST;
    /** 请求URL */
    private String httpUrl = "";
    /** 文件 */
    private File file = null;
    /** 请求参数 */
    private String reqInfoStr;
    /** 返回处理器 */
    private QLKHttpResponseHandler responseHandler;
    /** 请求是否失败 */
    private boolean isRequestFailed = false;

    /**
     * Used twice: for the connectivity check in run() and for reading the serial number sent as
     * the _m header.
     */
    private Context mContext;

    /**
     * 是否超时
     */
    public static boolean timeOutFlag = false;

    /**
     * 构造方法
     * @param context 上下文
     * @param httpType 请求类型
     * @param httpUrl 请求URL
     * @param file 文件
     * @param reqInfoStr 请求参数
     * @param handler 返回处理器
     */
    public QLKHttpRequestThread(Context context, int httpType, String httpUrl, File file, String reqInfoStr,
            QLKHttpResponseHandler handler) {
        // Nothing is validated here; a POST expects a non-null reqInfoStr, because sendPostRequest
        // calls getBytes on it outside any null check.
        mContext = context;
        this.httpType = httpType;
        this.httpUrl = httpUrl;
        this.file = file;
        this.reqInfoStr = reqInfoStr;
        this.responseHandler = handler;
    }

    /**
     * 运行http请求线程
     */
    @Override
    public void run() {
        // 判断网络是否已连接
        if (!QLKPhoneInfoUtil.isNetworkAvailable(mContext)) {
            // When the network is down only this failure is sent; the handler gets no start or
            // finish message in this case.
            if (responseHandler != null) {
                responseHandler.sendFailureMessage(REQUEST_FAIL, "网络错误，请连接网络后重试");
            }
        } else {

            if (responseHandler != null) {
                responseHandler.sendStartMessage();
            }

            // 请求后台
            String respStr = "";
            // Only the POST and GET codes choose a send method; for any other code respStr stays
            // empty.
            if (httpType == HTTPTYPE_POST) {

                QLKLog.d("请求URL为：" + httpUrl);
                QLKLog.d("请求报文为（明文）：" + reqInfoStr);
                respStr = sendPostRequest(httpUrl, reqInfoStr);
                QLKLog.d("应答报文为（明文）：" + respStr);

            } else if (httpType == HTTPTYPE_GET) {
                QLKLog.d("请求URL为：" + httpUrl);
                QLKLog.d("请求报文为（明文）：" + reqInfoStr);
                respStr = sendGetRequest(httpUrl, reqInfoStr, file);
                QLKLog.d("应答报文为（明文）：" + respStr);

            }

            // The finish message comes after any failure the send methods reported, so the handler
            // sees start, then failure, then finish.
            if (responseHandler != null) {
                responseHandler.sendFinishMessage();
            }

            // The send methods set this flag after they have reported non-200 replies, refused
            // connections and other IO errors, so the reply is only parsed when no failure was
            // sent yet.
            if (!isRequestFailed) {
                // 解析返回报文
                JSONObject jsonObject;
                // trim() makes a reply of only whitespace count as empty, which leads to the
                // generic failure below.
                if (respStr.trim().length() > 0) {
                    if (responseHandler != null) {
                        // 表明是下载文件
                        if (file != null) {
                            responseHandler.sendSuccessMessage(RESPONSE_SUCCESS, respStr);
                        } else {
                            try {
                                jsonObject = new JSONObject(respStr);
                                // optInt returns 0 when "code" is missing or not a number, so such
                                // a reply counts as success. A success without "data" passes "".
                                int code = jsonObject.optInt("code");
                                if (code == RESPONSE_SUCCESS) {
                                    // A "data" key holding JSON null yields JSONObject.NULL, whose
                                    // toString() is the text "null", so the handler then receives
                                    // "null" rather than "".
                                    Object obj = jsonObject.opt("data");
                                    responseHandler.sendSuccessMessage(code, obj == null ? "" : obj.toString());
                                } else {
                                    // optString returns "" when "msg" is missing, so the handler
                                    // may get a non-zero code with an empty message.
                                    responseHandler.sendFailureMessage(code, jsonObject.optString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The JSONException is passed along so the handler can inspect why
                                // the reply text was not valid JSON.
                                responseHandler.sendFailureMessage(REQUEST_FAIL, "解析错误", e);
                            }
                        }
                    }
                } else {
                    if (responseHandler != null) {
                        // Reached when the send method returned "" without setting
                        // isRequestFailed, for example after an UnsupportedEncodingException.
                        responseHandler.sendFailureMessage(REQUEST_FAIL, "请求失败");
                    }
                }
            }
        }
    }

    /**
     * HTTP POST请求
     * @param httpUrl 请求地址
     * @param requestParams 请求参数
     */
    private String sendPostRequest(String httpUrl, String requestParams) {
        // Returned unchanged as "" on every failure path; only a 200 reply replaces it with the
        // body.
        String respStr = "";
        // 请求url
        URL url;
        // 响应
        HttpURLConnection httpUrlConnection = null;
        // 请求输出流
        OutputStream requestOut = null;
        // 响应输入流
        InputStream inputStream = null;
        // 输入流
        BufferedReader in = null;

        try {

            // 参数
            byte[] data = requestParams.getBytes("UTF-8");

            // 请求的url
            url = new URL(httpUrl);

            // 打开连接
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setDoInput(true);
            // The body is sent as form data, so reqInfoStr should already be in
            // key=value&key=value form.
            httpUrlConnection.setRequestProperty("content-Type", "application/x-www-form-urlencoded");
            // The length is in bytes, not characters: "a=中" is three characters but 5 UTF-8 bytes,
            // one each for 'a' and '=' and three for 中.
            httpUrlConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
            httpUrlConnection.setConnectTimeout(HTTP_DEFAULT_TIMEOUT);
            httpUrlConnection.setReadTimeout(HTTP_DEFAULT_TIMEOUT);

            // These five headers are identical in both send methods and must be added before
            // getOutputStream(), since that call connects and request headers can no longer be
            // changed afterwards.
            String _p = "1";
            String _v = "1.0";
            String _m = QLKPhoneInfoUtil.readTelephoneSerialNum(mContext);
            String _c = "";
            String model = QLKPhoneInfoUtil.getModel();

            // 添加http请求header信息
            httpUrlConnection.addRequestProperty("_p", _p);
            httpUrlConnection.addRequestProperty("_v", _v);
            httpUrlConnection.addRequestProperty("_m", _m);
            httpUrlConnection.addRequestProperty("_c", _c);
            httpUrlConnection.addRequestProperty("_model", model);

            // 向服务器写入参数
            requestOut = httpUrlConnection.getOutputStream();
            // Writing the body is what actually sends the request; getResponseCode() below then
            // waits for the reply, bounded by the read timeout.
            requestOut.write(data);
            requestOut.flush();
            requestOut.close();

            // Only exactly 200 counts as success, so a 201 or 204 reply is reported as a failure
            // here.
            if (httpUrlConnection.getResponseCode() == REQUEST_SUCCEED) {

                inputStream = httpUrlConnection.getInputStream();
                in = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer responseResult = new StringBuffer();
                String temp = null;
                // readLine() drops line endings, so a body of two lines "{" and "\"code\":0}"
                // becomes the single string "{\"code\":0}", which still parses as JSON.
                while ((temp = in.readLine()) != null) {
                    responseResult.append(temp);
                }
                // 开始处理响应
                respStr = responseResult.toString();
            } else {
                if (responseHandler != null) {
                    responseHandler.sendFailureMessage(REQUEST_FAIL, "请求失败");
                }

                // Set after the failure message so run() skips its own parsing and sends no second
                // failure for this request.
                isRequestFailed = true;

            }
        } catch (UnsupportedEncodingException e) {
            // 编码转换异常
            e.printStackTrace();

        } catch (ConnectException e) {
            // 连接服务器失败
            e.printStackTrace();

            // ConnectException is a subclass of IOException and must be caught before it, or Java
            // rejects the later catch; it gets its own code instead of the timeout one.
            if (responseHandler != null) {
                responseHandler.sendFailureMessage(CONNECTION_TO_SERVER_REFUSED, "连接服务器失败", e);
            }

            isRequestFailed = true;
        } catch (IOException e) {
            // Any other IOException, a read or connect timeout included, is reported with the
            // timeout code.
            e.printStackTrace();

            if (responseHandler != null) {
                responseHandler.sendFailureMessage(REQUEST_TIME_OUT, "请求超时", e);
            }

            isRequestFailed = true;

        } finally {
            // Errors while closing are only printed; disconnect() comes last, after the streams
            // that belong to the connection are closed.
            try {
                if (in != null) {
                    in.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (requestOut != null) {
                    requestOut.close();
                }
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return respStr;
    }

    /**
     * HTTP GET请求
     * @param httpUrl 请求地址
     * @param requestParams 请求参数
     */
    @SuppressWarnings("resource")
    private String sendGetRequest(String httpUrl, String requestParams, File file) {
        // Stays "" when the target file does not exist, which run() then reports as a generic
        // failure.
        String respStr = "";

        // 请求url连接
        URL url;
        // 响应
        HttpURLConnection httpUrlConnection = null;
        // 响应输入流
        InputStream inputStream = null;
        // 输入流
        BufferedReader in = null;
        // 文件输出流
        FileOutputStream fileOutputStream = null;
        // ByteArrayOutputStream
        ByteArrayOutputStream outStream = null;

        try {

            // 请求url
            String strUrl = httpUrl + "?" + requestParams;

            // 打开连接
            url = new URL(strUrl);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.setConnectTimeout(HTTP_DEFAULT_TIMEOUT);

            httpUrlConnection.setReadTimeout(HTTP_DEFAULT_TIMEOUT);

            String _p = "1";
            String _v = "1.0";
            String _m = QLKPhoneInfoUtil.readTelephoneSerialNum(mContext);
            String _c = "";
            String model = QLKPhoneInfoUtil.getModel();

            // 添加http请求header信息
            httpUrlConnection.addRequestProperty("_p", _p);
            httpUrlConnection.addRequestProperty("_v", _v);
            httpUrlConnection.addRequestProperty("_m", _m);
            httpUrlConnection.addRequestProperty("_c", _c);
            httpUrlConnection.addRequestProperty("_model", model);

            // HTTP_OK is 200, the same value as REQUEST_SUCCEED used by the POST method.
            if (HttpURLConnection.HTTP_OK == httpUrlConnection.getResponseCode()) {
                inputStream = httpUrlConnection.getInputStream();

                // A null file means a normal call, whose text reply run() parses as JSON.
                if (file == null) {// 直接显示请求返回数据
                    in = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuffer responseResult = new StringBuffer();
                    String temp = null;
                    while ((temp = in.readLine()) != null) {
                        responseResult.append(temp);
                    }
                    // 开始处理响应
                    respStr = responseResult.toString();
                } else { // 下载文件（仅当目标文件已存在时）
                    // FileOutputStream replaces the existing file's contents, so the download
                    // overwrites it rather than appending.
                    if (file.exists()) {
                        // 下载内容缓存
                        outStream = new ByteArrayOutputStream();
                        // 目标文件
                        fileOutputStream = new FileOutputStream(file);
                        // 文件长度
                        int fileLength = httpUrlConnection.getContentLength();
                        // 已读取的总字节数
                        int curLength = 0;

                        // If each read fills the 10 KB buffer, a 25600-byte file gives progress
                        // counts 10240, 20480 and 25600, but a read may return fewer bytes, so the
                        // steps can vary.
                        byte[] buffer = new byte[10 * 1024];
                        // 本次读取的字节数
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            curLength += len;
                            if (responseHandler != null) {
                                // 进度
                                responseHandler.sendProgressMessage(curLength, fileLength);
                            }

                            // 写入输出流
                            outStream.write(buffer, 0, len);
                            // 写入文件
                            fileOutputStream.write(buffer, 0, len);

                        }

                        if (responseHandler != null) {
                            // Sent once, after the last chunk has been written; run() later sends
                            // a success message with the returned text if it is not blank.
                            responseHandler.sendFileFinishMessage(file);
                        }

                        // 返回数据
                        respStr = outStream.toString();
                    }
                }

            } else {
                if (responseHandler != null) {
                    responseHandler.sendFailureMessage(REQUEST_FAIL, "请求失败");
                }

                // Set so that run() does not follow this failure with a second one.
                isRequestFailed = true;
            }
        } catch (UnsupportedEncodingException e) {
            // 编码转换异常
            e.printStackTrace();
        } catch (ConnectException e) {
            // 连接服务器失败
            e.printStackTrace();
            // As in the POST method, the more specific ConnectException is caught before
            // IOException and reported with its own code.
            if (responseHandler != null) {
                responseHandler.sendFailureMessage(CONNECTION_TO_SERVER_REFUSED, "连接服务器失败", e);
            }

            isRequestFailed = true;
        } catch (IOException e) {
            e.printStackTrace();
            if (responseHandler != null) {
                responseHandler.sendFailureMessage(REQUEST_TIME_OUT, "请求超时", e);
            }

            isRequestFailed = true;
        } finally {
            // The file stream is closed here too, so the file is released even when the download
            // stopped with an exception.
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (in != null) {
                    in.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return respStr;
    }
}
