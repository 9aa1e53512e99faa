/*
 * Normalizes an image reference: null or empty input becomes an empty string, a value containing
 * "http" or naming an existing local file is kept, and anything else gets BASE_PHOTO_URL
 * prepended.
 */
package com.external.docutor.ui.zone.widget;

import android.text.TextUtils;

import java.io.File;

/**
 * @描述 处理图片URL
 */

public class ImageUtil {

    private static String BASE_PHOTO_URL = "";

    public static String getImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http") && !new File(url).isFile()) {
                url = BASE_PHOTO_URL + url;
            }
        } else {
            url = "";
        }
        return url;
    }
}
