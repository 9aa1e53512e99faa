/*
 * Holds the backend base URLs, realm value and web home page URL. Each public field is non-final
 * and starts from a private release constant, so other code can reassign it at runtime.
 */
package com.talralin.rm.constant;

/**
 * 配置服务器地址: the servers of this machine (the backend stand-in)
 */
public class QLKAppConfig {
    private static final String H5_UPDATE_SERVER_RELEASE =  "http://127.0.0.1:8686";
    private static final String REALMS_RELEASE = "0";
    private static final String RM_WEB_HOME_PAGE_URL_RELEASE = "http://127.0.0.1:8686/work/html/index.html";
    private static final String SERVER_RELEASE =  "http://127.0.0.1:8686";
    public static String H5_UPDATE_SERVER = H5_UPDATE_SERVER_RELEASE ;
    public static String SERVER = SERVER_RELEASE;
    public static String REALMS = REALMS_RELEASE;
    public static String HOME_PAGE_URL = RM_WEB_HOME_PAGE_URL_RELEASE;
}
