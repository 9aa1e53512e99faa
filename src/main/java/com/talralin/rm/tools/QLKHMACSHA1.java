/*
 * Computes an HMAC-SHA1 with the platform's Mac over the UTF-8 bytes of key and data; every
 * failure is thrown to the caller rather than handled here.
 */
package com.talralin.rm.tools;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QLKHMACSHA1 {
    private static final String ALGORITHM = "HmacSHA1";

    /** HMAC-SHA1 of data under key, as Base64 without line breaks. */
    public static String getSignature(String key, String data) throws Exception {
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM));
        return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
