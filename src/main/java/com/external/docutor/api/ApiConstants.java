package com.external.docutor.api;

import com.external.docutor.R;
import com.external.docutor.app.AppApplication;

/**
 * 服务器地址。Hosts 4 (BASE_URL) and 5 (LABEL_LIST_QUERY) come from the setting
 * R.string.api_host, which the system property "docutor.host" overrides; both end in "/".
 */
public class ApiConstants {

    public static String getHost(int hostType) {
        String host = System.getProperty("docutor.host");
        if (host == null) {
            host = AppApplication.getAppContext().getString(R.string.api_host);
        }
        return host.endsWith("/") ? host : host + "/";
    }
}
