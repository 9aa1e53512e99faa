/*
 * Retrofit interface declaring the app's HTTP endpoints, each taking a Cache-Control header value
 * as its first argument. Methods with a fixed relative path plus @Path placeholders build their
 * URL from the configured base URL, while the many @Url methods take the whole request address,
 * including any query, from the caller. POST methods send the caller's prepared RequestBody
 * unchanged. Most methods return an RxJava Observable that performs the request when subscribed
 * and emits the response converted to the named entity type. The two Call-returning variants run
 * only when the caller invokes execute() or enqueue().
 */
package com.external.docutor.api;

import com.external.docutor.bean.GirlData;
import com.external.docutor.bean.NewsDetail;
import com.external.docutor.bean.NewsSummary;
import com.external.docutor.bean.UserInfo;
import com.external.docutor.bean.VideoData;
import com.external.docutor.ui.chatroom.entity.AdviseEntity;
import com.external.docutor.ui.chatroom.entity.ChatRoomEntity;
import com.external.docutor.ui.chatroom.entity.FastReplyEntity;
import com.external.docutor.ui.history.entity.NormalHistoryEntity;
import com.external.docutor.ui.history.entity.PhoneHistoryEntity;
import com.external.docutor.ui.income.entity.MyIncomeDetailsEntity;
import com.external.docutor.ui.income.entity.MyIncomeEntity;
import com.external.docutor.ui.main.entity.FaceConsultEntity;
import com.external.docutor.ui.main.entity.ImageTextListEntity;
import com.external.docutor.ui.main.entity.MaxCusEntity;
import com.external.docutor.ui.main.entity.PhoneUserListEntity;
import com.external.docutor.ui.main.entity.UserInfoEntity;
import com.external.docutor.ui.scheduling.entity.ScheduleEntity;
import com.external.docutor.ui.scheduling.entity.ScheduleTimeEntity;
import com.external.docutor.ui.wait.entity.WaitListEntity;
import com.jaydenxiao.common.base.BaseEntity;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 网络请求处理
 */
public interface ApiService {
    /**
     * 获取新闻详情
     *
     * @param postId docId
     */
    @GET("nc/article/{postId}/full.html")
    Observable<Map<String, NewsDetail>> getNewDetail(@Header("Cache-Control") String cacheControl, @Path("postId") String postId);

    /**
     * 获取新闻列表
     *
     * @param type      new, photo, video 等
     * @param id        频道id
     * @param startPage 起始位置
     */
    @GET("nc/article/{type}/{id}/{startPage}-20.html")
    Observable<Map<String, List<NewsSummary>>> getNewsList(@Header("Cache-Control") String cacheControl, @Path("type") String type, @Path("id") String id, @Path("startPage") int startPage);

    /**
     * 获取ganhuo社区图片数据
     *
     * @param size 每页数量
     * @param page 页数
     */
    @GET("data/福利/{size}/{page}")
    Observable<GirlData> getPhotoList(@Header("Cache-Control") String cacheControl, @Path("size") int size, @Path("page") int page);

    /**
     * 根据type和startPage 获取对应数量视频数据
     *
     * @param type      视频类型
     * @param startPage 0，1。。。
     */
    @GET("nc/video/list/{type}/n/{startPage}-10.html")
    Observable<Map<String, List<VideoData>>> getVideoList(@Header("Cache-Control") String cacheControl, @Path("type") String type, @Path("startPage") int startPage);

    /**
     * 获取图文详情html数据
     *
     * @param docId 完整的请求地址
     */
    @GET
    Observable<ResponseBody> getNewsBodyHtmlPhoto(@Header("Cache-Control") String cacheControl, @Url String docId);

    /*******************************
     * 注销
     *
     * @param url 完整的请求地址
     */
    @DELETE
    Observable<BaseEntity> logout(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     * 用户登录--外部
     */
    @POST("api/kfoutsideapp/session")
    Observable<UserInfo> externalLogin1(@Header("Cache-Control") String cacheControl, @Body RequestBody data);

    /*******************************
     * 用户登录--内部
     */
    @POST("api/kfinsideapp/session")
    Observable<UserInfo> insideLogin(@Header("Cache-Control") String cacheControl, @Body RequestBody data);


    /*******************************
     * 用户登录--外部
     */
    @POST("session")
    Observable<UserInfo> externalLogin(@Header("Cache-Control") String cacheControl, @Body RequestBody data);


    /*******************************
     * 用户签到
     */
    @POST("sign")
    Observable<BaseEntity> userSign(@Header("Cache-Control") String cacheControl, @Body RequestBody data);


    /*******************************
     * 接入服务
     */
    @POST("api/kf/chat")
    Observable<BaseEntity> submitAccess2Service(@Header("Cache-Control") String cacheControl, @Body RequestBody data);

    /*******************************
     * 自动接入数量修改
     */
    @POST("api/kf/maxcsu")
    Observable<MaxCusEntity> updateAutoCount(@Header("Cache-Control") String cacheControl, @Body RequestBody data);

    /*******************************
     * 获取图文咨询列表-单个
     */
    @GET
    Observable<ImageTextListEntity> getImageTextList(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     * 获取图文咨询列表-群聊
     */
    @GET
    Observable<ChatRoomEntity> getChatRoomList(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     * 获取快捷回复-群聊
     */
    @POST("api")
    Observable<FastReplyEntity> getLabelList(@Header("Cache-Control") String cacheControl, @Body RequestBody data);


    /**
     * Hits the same "api" endpoint as getLabelList, but returns a Call whose body is delivered as
     * a plain String rather than a FastReplyEntity, so the caller parses it. Retrofit can only
     * create this method if a converter able to produce String is registered. A Call instance may
     * be executed only once.
     */
    @POST("api")
    Call<String> getLabelListCall(@Header("Cache-Control") String cacheControl, @Body RequestBody data);

    /*******************************
     *  获取排队列表
     */
    @GET
    Observable<WaitListEntity> getWaitList(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     *  获取电话预约用户列表
     */
    @GET
    Observable<PhoneUserListEntity> getPhoneUserList(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     *  获取电话预约用户列表
     */
    @GET
    Call<PhoneUserListEntity> getPhoneUserListCall(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     *  获取预约用户的信息
     */
    @GET
    Observable<UserInfoEntity> getUserInfo(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     * 获取电话预约用户的日期
     */
    @GET
    Observable<ScheduleEntity> getScheduleDates(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     * 更新/添加预约信息
     */
    @POST("schedul")
    Observable<BaseEntity> updateOrAddSchedule(@Header("Cache-Control") String cacheControl, @Body RequestBody data);

    /*******************************
     * 获取电话预约用户的时段
     */
    @GET
    Observable<ScheduleTimeEntity> getScheduleTimes(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     * 完成订单
     */
    @POST("appointfinish")
    Observable<BaseEntity> finishOrder(@Header("Cache-Control") String cacheControl, @Body RequestBody data);


    /*******************************
     * 延长接诊
     */
    @POST("appointdelay")
    Observable<BaseEntity> laterOn(@Header("Cache-Control") String cacheControl, @Body RequestBody data);


    /*******************************
     * 拨打电话
     */
    @POST("telephone")
    Observable<BaseEntity> dialPhone(@Header("Cache-Control") String cacheControl, @Body RequestBody data);

    /*******************************
     *  获取普通咨询的历史记录
     */
    @GET
    Observable<NormalHistoryEntity> getNormalHistoryList(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     *  获取电话预约的历史记录
     */
    @GET
    Observable<PhoneHistoryEntity> getPhoneHistoryList(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     *  获取当前收入
     */
    @GET
    Observable<MyIncomeEntity> getIncomeRemain(@Header("Cache-Control") String cacheControl, @Url String url);

    /*******************************
     *  获取收入明细
     */
    @GET
    Observable<MyIncomeDetailsEntity> getIncomeDetails(@Header("Cache-Control") String cacheControl, @Url String url);


    /*******************************
     *  提交咨询意见
     */
    @POST("advise")
    Observable<AdviseEntity> uploadAdvise(@Header("Cache-Control") String cacheControl, @Body RequestBody data);
    /*******************************
     * 申请提现
     */
    @POST("docash")
    Observable<BaseEntity> cash(@Header("Cache-Control") String cacheControl, @Body RequestBody data);

    /*******************************
     * 微信接单
     */
    @POST("chatwechat")
    Observable<BaseEntity> wxReceipt(@Header("Cache-Control") String cacheControl, @Body RequestBody data);
    /*******************************
     * 获取面诊咨询列表
     */
    @GET
    Observable<FaceConsultEntity> getFaceCountUserList(@Header("Cache-Control") String cacheControl, @Url String url);


    /*******************************
     * 获取最大自动接入数值
     */
    @GET
    Observable<MaxCusEntity> getMaxCsuCount(@Header("Cache-Control") String cacheControl, @Url String url);

}
