package com.talralin.rm.constant;

/**
 * 配置服务器地址
 */
public class QLKAppConfig {
    private static final String H5_UPDATE_SERVER_RELEASE =  "https://h5.server.example";
    private static final String REALMS_RELEASE = "0";
    private static final String RM_WEB_HOME_PAGE_URL_RELEASE = "https://h5.server.example/work/html/index.html";
    private static final String SERVER_RELEASE =  "https://api.server.example";
    /**
     * These are public and non-final so they can be reassigned at runtime; readers always see the
     * last assigned value.
     */
    public static String H5_UPDATE_SERVER = H5_UPDATE_SERVER_RELEASE ;
    public static String SERVER = SERVER_RELEASE;
    public static String REALMS = REALMS_RELEASE;
    public static String HOME_PAGE_URL = RM_WEB_HOME_PAGE_URL_RELEASE;
}
