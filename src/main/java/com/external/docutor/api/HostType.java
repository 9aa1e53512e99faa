/*
 * Integer codes that select which base URL a request is sent to when several hosts are configured.
 */
package com.external.docutor.api;

/**
 * Host 管理类
 */
public class HostType {

    //多个BaseUrl时设置
    public static final int NETEASE_NEWS_VIDEO = 1;

    public static final int GANK_GIRL_PHOTO = 2;

    public static final int NEWS_DETAIL_HTML_PHOTO = 3;

    public static final int BASE_URL = 4;
    //查询快捷回复
    public  static  final  int LABEL_LIST_QUERY =5;

    public static final int TYPE_COUNT = 3;


}
