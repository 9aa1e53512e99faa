/*
 * Manages the offline H5 package kept in an html5 folder under the app's files directory. The zip
 * bundled in assets is unpacked there first. Later, checkH5UpdateAndDownload asks the server for a
 * newer package, downloads its zip into the same folder and unpacks it there. After each unpack,
 * the h5_v value from the unpacked config file is copied into QLKCommonSp, so the stored version
 * follows the last unpack whose config parsed. The page is served from html/index.html inside that
 * folder.
 */
package com.talralin.rm.api;

import android.content.Context;

import com.talralin.rm.http.QLKHttpResponseHandler;
import com.talralin.rm.localdata.sp.QLKCommonSp;
import com.talralin.rm.tools.QLKFileUtil;
import com.talralin.rm.tools.QLKLog;
import com.talralin.rm.tools.QLKUtils;
import com.talralin.rm.tools.QLKWebViewUtil;
import com.talralin.rm.tools.QLKZipUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理离线H5的更新操作
 */
public class QLKH5UpdateHelper {
    // 缓存目录
    private static final String H5_CACHE_DIR = "html5";
    // H5文件的config文件名
    private static final String H5_CACHE_FILE_CONFIG = "config";
    // H5文件的html文件存放目录
    private static final String H5_CACHE_DIR_HTML = "html";
    // H5文件的html中的index.html的文件名
    private static final String H5_INDEX = "index.html";
    // H5文件的assets文件存放目录
    private static final String H5_CACHE_DIR_ASSETS = "assets";
    // H5文件压缩包，提取到assets目录下的文件名
    private static final String ASSETS_H5_ZIP_NAME = "dabai_sdk1.0.zip";
    // 下载后的H5的zip文件名
    private static final String H5_CACHE_FILE_NAME = "h5.zip";

    public static final String H5_HISTORY_SUFFIX = "#search%2C%7B%7D";

    private QLKH5UpdateHelper() {
    }

    /**
     * 判断H5包是否解压过
     *
     * @param context
     * @return file 如果存在，则说明已解压过；返回false不存在，则说明未解压过。
     */
    public static boolean isH5FileUnZipped(Context context) {
        // Only the existence of the html5 directory counts as unpacked. Unlike localH5FileExists,
        // it does not check that index.html is present.
        File file = new File(QLKH5UpdateHelper.getH5CacheDir(context));
        return file.exists();
    }


    /**
     * 获取H5文件离线包的缓存目录
     *
     * @param context
     * @return String H5文件离线包的缓存目录
     */
    public static String getH5CacheDir(Context context) {
        // Uses the application context, so the result is the same whichever activity is passed:
        // <filesDir>/html5.
        return context.getApplicationContext().getFilesDir() + File.separator + H5_CACHE_DIR;
    }


    /**
     * 更新H5离线包，将assets中的压缩包拷贝出来并解压
     *
     * @param context 上下文
     */
    public static void unZipAssetsH5File(Context context) {
        // 获取文件解压路径
        String assetsUnzipDir = getH5CacheDir(context);
        // 创建文件夹
        QLKFileUtil.createDir(assetsUnzipDir, context);
        // 解压文件
        QLKLog.e("解压开始: " + System.currentTimeMillis());
        // Unpacking must come before saving the version, because saveH5VersionToSP reads the
        // config file that this unpack writes.
        QLKZipUtil.unZip(context, ASSETS_H5_ZIP_NAME, assetsUnzipDir, true);
        QLKLog.e("解压结束: " + System.currentTimeMillis());

        // 记录文件信息到SP
        QLKH5UpdateHelper.saveH5VersionToSP(context);
    }

    /**
     * 检测H5离线包是否有更新
     *
     * @param context 上下文
     */
    public static void checkH5UpdateAndDownload(final Context context) {
        QLKApi.checkH5Update(context, new QLKHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                QLKLog.e("checkH5Update success", statusCode + ", " + content);
                try {
                    // optString returns "" when the response has no zip key, so an empty or
                    // missing URL means no newer package and nothing is downloaded.
                    String newVersionDownloadUrl = new JSONObject(content).optString("zip");
                    if (!QLKUtils.isEmpty(newVersionDownloadUrl)) {
                        downloadH5File(context, newVersionDownloadUrl);
                    }

                } catch (JSONException e) {
                    // A body that is not JSON is only printed; there is no retry and the current
                    // package stays in use.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                QLKLog.e("checkH5Update fail", statusCode + ", " + content);
            }
        });
    }

    /**
     * 下载最新的H5包文件
     *
     * @param context 上下文
     * @param downloadUrl 文件下载路径
     */
    private static void downloadH5File(final Context context, final String downloadUrl) {
        // 获取下载后的文件
        File zipFile = QLKH5UpdateHelper.createH5DownloadFile(context);
        // The download writes into zipFile, which sits inside the same html5 directory it is later
        // unpacked into.
        QLKApi.downloadH5File(context, downloadUrl, zipFile, new QLKHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                QLKLog.e("downloadH5File start", downloadUrl);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                QLKLog.e("downloadH5File success", statusCode + "");
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                QLKLog.e("downloadH5File fail", statusCode + ", " + content);
            }

            @Override
            public void onProgress(long current, long total) {
                super.onProgress(current, total);
            }

            @Override
            public void onFileFinish(File file) {
                super.onFileFinish(file);
                QLKLog.e("downloadH5File finish", file.getAbsolutePath());

                // 下载完成后，解压
                QLKZipUtil.unzip(context, file, QLKH5UpdateHelper.getH5CacheDir(context), true);

                // 记录文件信息到SP
                QLKH5UpdateHelper.saveH5VersionToSP(context);

            }
        });
    }

    /**
     * 获取下载后的文件
     *
     * @param context 上下文
     * @return file 下载后的h5压缩包文件
     */
    public static File createH5DownloadFile(Context context) {
        // Gives <filesDir>/html5/h5.zip, created through QLKFileUtil.
        return QLKFileUtil.createFile(getH5CacheDir(context), H5_CACHE_FILE_NAME, context);
    }

    /**
     * 将解压后config信息，写入sp中
     *
     * @param context 上下文
     */
    public static boolean saveH5VersionToSP(Context context) {
        // Reads <filesDir>/html5/config, which only exists after an unpack.
        String h5ConfigInfo = QLKFileUtil.readFile(getH5CacheDir(context) + File.separator + H5_CACHE_FILE_CONFIG);

        try {
            // A config without h5_v still returns true and stores "". Only content that fails to
            // parse as JSON returns false and leaves the stored version unchanged.
            String configVersion = new JSONObject(h5ConfigInfo).optString("h5_v");
            QLKCommonSp.saveHtml5Version(context, configVersion);
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static String getH5IndexHtml(Context context) {
        // For example <filesDir>/html5/html/index.html, the same path localH5FileExists checks.
        return getH5CacheDir(context) + File.separator + H5_CACHE_DIR_HTML + File.separator + H5_INDEX;
    }

    public static boolean localH5FileExists(Context context) {
        File file = new File(getH5IndexHtml(context));
        return file.exists();
    }

    public static String getLocalH5IndexUri(Context context) {
        // The local file path is converted by QLKWebViewUtil.getSDCardHtmlUrl into the URI string
        // returned here.
        return QLKWebViewUtil.getSDCardHtmlUrl(QLKH5UpdateHelper.getH5IndexHtml(context));
    }

}
