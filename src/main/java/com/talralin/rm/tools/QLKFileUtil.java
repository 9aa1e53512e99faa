/*
 * Helpers that create a directory and a file on disk and read a text file as UTF-8. createFile
 * builds on createDir, which falls back to the app cache directory when no path is given. Most
 * errors are printed or logged rather than thrown, so callers get a value even when the disk work
 * failed.
 */
package com.talralin.rm.tools;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class QLKFileUtil {
	
	/** 
	 * 功能：工具类 
	 * 提示：工具类作为功能补充，它不提供任何数据层面的业务逻辑和分析
	 */ 
	private QLKFileUtil() {
		throw new Error("工具类不要实例化！");
	}
	
	public static File createFile(String path, String fileName, Context context) {
		File file = null;
		File dir = QLKFileUtil.createDir(path, context);
		// If createDir returned null, the name resolves against the working directory; an existing
		// file is returned as is, not truncated.
		file = new File(dir, fileName);
		try {
			if (!file.exists()){
				// A failed createNewFile is only logged and the File is still returned, so callers
				// should check exists() themselves.
				if (!file.createNewFile()) {
					Log.e("createNewFile", "Failed to create file: "+file.getAbsolutePath());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	public static File createDir(String path, Context context) {
		File dir = null;
		try {
			// A null or whitespace-only path selects context.getCacheDir(); context is used only
			// in this branch, so it may be null when a path is given.
			if (path == null || path.trim().length() == 0) {
				try {
					dir = context.getCacheDir();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				dir = new File(path);
				// A failed mkdirs is only logged, and dir is returned even though it does not
				// exist.
				if (!dir.exists()) {
					if(!dir.mkdirs()) {
						Log.e("mkdirs", "Failed to make directory: "+dir.getAbsolutePath());
					}
				}
			}
				
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return dir;
	}

	public static String readFile(String filePath) {
		String result="";
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			// A missing file gives "" rather than an exception.
			File file = new File(filePath);
			if (file.exists()) {
				fis = new FileInputStream(file);
				isr = new InputStreamReader(fis, "UTF-8");
				br = new BufferedReader(isr);
				StringBuffer sb = new StringBuffer();
				String tempTxt="";
				// readLine strips line terminators, so a file holding "a\nb" reads back as "ab".
				while((tempTxt=br.readLine()) != null){
					sb.append(tempTxt);
				}
				result=sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (br != null) {
					br.close();
				}
				if (isr != null) {
					isr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
