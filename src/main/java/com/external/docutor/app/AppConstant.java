/*
 * Holds the folder path for chat pictures, built once from the application context when the class
 * is first used.
 */
package com.external.docutor.app;

import java.io.File;

public class AppConstant {
    /** 图片目录: pictures taken or picked for the chat. */
    public static final String IMAG_DIR = AppApplication.getAppContext().getExternalCacheDir() + File.separator + "images";
}
