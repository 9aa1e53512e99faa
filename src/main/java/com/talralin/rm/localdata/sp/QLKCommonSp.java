/*
 * Holds two unrelated strings in the private SharedPreferences file sp_common: the stored HTML5
 * file version and the current H5 page-layer flag. Each has a getter and a saver that writes with
 * apply.
 */
package com.talralin.rm.localdata.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 其他通用存储
 * @ClassName: QLKCommonSp
 */
public class QLKCommonSp {
    //SP LABEL
    private static final String SP_COMMON = "sp_common";
    private static final String HTML5_VERSION = "html5_version";
    //H5 当前界面层级标志
    private static final String H5_CURRENT_LAYER = "currentLayer";

    /**
     * 本地已经存储的html5文件版本
     * @param context
     * @return
     */
    public static String getHtml5Version(Context context){
        SharedPreferences mSPObj = context.getSharedPreferences(SP_COMMON, Context.MODE_PRIVATE);
        // Defaults to "0" when no version has been saved.
        return mSPObj.getString(HTML5_VERSION,"0");
    }

    public static void saveHtml5Version(Context context, String html5Version){
        SharedPreferences mSPObj = context.getSharedPreferences(SP_COMMON, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSPObj.edit();
        editor.putString(HTML5_VERSION,html5Version);
        editor.apply();
    }

    /**
     * 获取H5界面层级标志
     *
     * @param context 上下文对象
     * @return H5当前界面层级标志
     */
    public static String getH5CurrentLayerFlag(Context context) {
        SharedPreferences mSPObj = context.getSharedPreferences(SP_COMMON, Context.MODE_PRIVATE);
        // The empty string when unset or after removeH5CurrentLayerFlag.
        return mSPObj.getString(H5_CURRENT_LAYER, "");
    }

    /**
     * 保存H5 当前界面层级标志
     * @param context 上下文对象
     * @param h5CurrentLayer 保存需要保存的标志值
     */
    public static void saveH5CurrentLayerFlag(Context context,String h5CurrentLayer) {
        SharedPreferences mSPObj = context.getSharedPreferences(SP_COMMON, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSPObj.edit();
        editor.putString(H5_CURRENT_LAYER, h5CurrentLayer);
        editor.apply();

    }

    /**
     * 删除H5层级标志
     * @param context
     */
    public static void removeH5CurrentLayerFlag(Context context){
        // Writes an empty string instead of removing the key, so the getter returns the same value
        // as for a flag that was never set.
        saveH5CurrentLayerFlag(context,"");
    }
}
