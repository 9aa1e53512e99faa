package com.talralin.rm.tools;

import android.content.Context;
import android.widget.Toast;

public class QLKToast {
	/** 为true时屏蔽Toast */
	private static final boolean HIDE_TOAST = false;

	/** 
	 * 功能：工具类 
	 * 提示：工具类作为功能补充，它不提供任何数据层面的业务逻辑和分析
	 */ 
	private QLKToast() {
		throw new Error("工具类不要实例化！");
	}
	
	/**
	 * 正常美化Toast。
	 * 1、此方法需谨慎使用，如果实在显示不同的文本内容，需要单独做非正常美化显示；
	 * 2、使用此公共方法时，才用静态变量HIDE_TOAST取消全部Toast操作。
	 * @param context
	 * @param text
	 */
	public static void makeText(Context context, CharSequence text) {
		// HIDE_TOAST is a compile-time false, so these early returns never fire. A toast shows
		// whenever context is non-null.
		if(HIDE_TOAST) {
			return;
		}
		// A null context is ignored rather than throwing.
		if(context != null) {
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	/** 此方法不显示任何内容，直接使用makeText(Context context, CharSequence text)即可。 */
	public static void makeText(Context context, CharSequence text, int duration) {
		if(HIDE_TOAST) {
			return;
		}
	}
	
	/**
	 * 正常美化Toast
	 * @param context
	 * @param text
	 * @param gravity
	 */
	public static void makeTextOnGravity(Context context, CharSequence text, int gravity) {
		if(HIDE_TOAST) {
			return;
		}
		// Delegates with a y offset of 0.
		makeTextOnGravity(context, text, gravity, 0);
	}
	
	/**
	 * 正常美化Toast
	 * @param context
	 * @param text
	 * @param gravity
	 * @param yOffset
	 */
	public static void makeTextOnGravity(Context context, CharSequence text, int gravity, int yOffset) {
		if(HIDE_TOAST) {
			return;
		}
		if(context != null) {
			Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
			// The x offset is always 0; only the y offset can be set by the caller.
			toast.setGravity(gravity, 0, yOffset);
			toast.show();
		}
	}
}
