/*
 * Shows and dismisses app-wide alert dialogs, keeping at most one live reference per dialog kind
 * in static fields. A start method builds its dialog, sets each title, message or button text only
 * when the argument is non-empty or non-zero, so otherwise the layout's own text stays, then wires
 * the buttons and shows the dialog. Most start methods do nothing while their field is non-null.
 * The matching stop method dismisses the dialog and nulls the field so the next start builds a
 * fresh one. Unless listeners are passed in, the Context is cast to View.OnClickListener, so the
 * caller must implement it and tell buttons apart in its onClick.
 */
package com.external.docutor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.external.docutor.utils.dialogs.CancelDialog;
import com.external.docutor.utils.dialogs.OneBtnAlterDialog;
import com.external.docutor.utils.dialogs.PopupDialog;
import com.external.docutor.utils.dialogs.SubmitSchedulDialog;
import com.external.docutor.utils.dialogs.TwoBtnAlterDialog;
import com.external.docutor.utils.dialogs.UpdateAlterDialog;

public class DialogUtil {

	 /**
	  * Null means no dialog of this kind is held, either because none was started or because its
	  * stop method already ran.
	  */
	 private static CancelDialog mCancelDialog;
	 private static OneBtnAlterDialog mOneBtnDialog;
	 /**
	  * Public, so other code can reach this dialog directly; the start method still relies on the
	  * field being null before it will build a new one.
	  */
	 public static TwoBtnAlterDialog mTwoBtnDialog;
	 private static PopupDialog popupDialog; 
	 public static SubmitSchedulDialog submitSchedulDialog;
	 
	/**
	 * 函数功能说明 ：开启一个取消弹框
	 */
	public static void startCancelDialog(Context context,String title,String topButton,String bottomButton) {
		 // This method has no null guard: each call builds and shows a new dialog, and the field
		 // keeps only the latest, which is the one stopCancelDialog will dismiss.
		 mCancelDialog = CancelDialog.createDialog(context);
		 // A null or "" argument leaves the layout's default text in place.
		 if(title!=null && !title.equals("")){
			 mCancelDialog.tvAlterTitle.setText(title);
		 }
		 if(topButton!=null && !topButton.equals("")){
			 mCancelDialog.tvCancel.setText(topButton);
		 }
		 if(bottomButton!=null && !bottomButton.equals("")){
			 mCancelDialog.tvAlterCancel.setText(bottomButton);
		 }
		 // The cast throws ClassCastException if the context does not implement
		 // View.OnClickListener; both buttons share that one listener, so its onClick must tell
		 // them apart by the clicked view.
		 mCancelDialog.tvAlterCancel.setOnClickListener((View.OnClickListener)context);
		 mCancelDialog.tvCancel.setOnClickListener((View.OnClickListener)context);
		 mCancelDialog.show();
	 }
	
	/**
	 * 函数功能说明 ：开启一个取消弹框
	 */
	public static void startCancelDialog(Context context,int title,int topButton,int bottomButton) {
		 mCancelDialog = CancelDialog.createDialog(context);
		 // Zero means no resource id and keeps the default; any other value goes to setText(int)
		 // as a string resource id.
		 if(title!=0){
			 mCancelDialog.tvAlterTitle.setText(title);
		 }
		 if(topButton!=0){
			 mCancelDialog.tvCancel.setText(topButton);
		 }
		 if(bottomButton!=0){
			 mCancelDialog.tvAlterCancel.setText(bottomButton);
		 }
		 mCancelDialog.tvAlterCancel.setOnClickListener((View.OnClickListener)context);
		 mCancelDialog.tvCancel.setOnClickListener((View.OnClickListener)context);
		 mCancelDialog.show();
	 }
	 /**
	 * 函数功能说明 ：取消弹窗
	 */
	public static void stopCancelDialog(){
		// Calling stop before any start, or twice, is harmless because of this null check.
		if(mCancelDialog != null){
			 mCancelDialog.dismiss();
			 mCancelDialog = null;
		 }
	}
	/*
	 * 说明： 带几个按钮的弹出多项选择的弹出框
	 */
    public static void startPopupDialog(Context context){
    	// While this popup is held, further calls are ignored and its listeners stay bound to the
    	// first context.
    	if(popupDialog == null){
    		popupDialog = PopupDialog.createDialog(context);
        	popupDialog.tvOne.setOnClickListener((View.OnClickListener) context);
        	popupDialog.tvTwo.setOnClickListener((View.OnClickListener) context);
        	popupDialog.tvFive.setOnClickListener((View.OnClickListener) context);
        	popupDialog.tvTen.setOnClickListener((View.OnClickListener) context);
        	popupDialog.tvCancel.setOnClickListener((View.OnClickListener) context);
        	popupDialog.show();
    	}
    }
    public static void stopPopupDialog(){
    	if(popupDialog != null){
    		popupDialog.dismiss();
    		popupDialog = null;
    	}
    }
    
	/*
	 * 说明： 带一个按钮的警示对话框
	 */
	public static void startOneBtnDialog(Context context,int msg,int btn) {
		 // If the dialog is already held, the new msg and btn are ignored; call stopOneBtnDialog
		 // first to show different text.
		 if(mOneBtnDialog == null) {
			 mOneBtnDialog = OneBtnAlterDialog.createDialog(context);
			 if(msg != 0) {
				 mOneBtnDialog.tvAlterContent.setText(msg);
			 }
			 if(btn != 0) {
				 mOneBtnDialog.btnCommit.setText(btn);
			 }
			 mOneBtnDialog.btnCommit.setOnClickListener((View.OnClickListener) context);
			 mOneBtnDialog.show();
		 }
	}
	
	public static void startOneBtnDialog(Context context,String msg,String btn) {
		 if(mOneBtnDialog == null) {
			 TestLogUtils.i("弹框测试："+msg);
			 mOneBtnDialog = OneBtnAlterDialog.createDialog(context);
			 if(!TextUtils.isEmpty(msg)) {
				 // The message is padded with a blank line above and below, e.g. "Saved" becomes
				 // "\nSaved\n".
				 mOneBtnDialog.tvAlterContent.setText("\n"+msg+"\n");
			 }
			 if(!TextUtils.isEmpty(btn)) {
				 mOneBtnDialog.btnCommit.setText(btn);
			 }
			 mOneBtnDialog.btnCommit.setOnClickListener((View.OnClickListener) context);
			 mOneBtnDialog.show();
		 }
	}
	
	/**
	 * 函数功能说明 ：带标题的弹框
	 */
	public static void startOneBtnDialog(Context context,String title,String msg,String btn) {
		 // Logged before the guard, so this line appears even when the call changes nothing.
		 TestLogUtils.i("弹框数据："+title+", "+msg+", "+btn);
		 if(mOneBtnDialog == null) {
			 mOneBtnDialog = OneBtnAlterDialog.createDialog(context);
			 if(!TextUtils.isEmpty(msg)) {
				 mOneBtnDialog.tvAlterContent.setText("\n"+msg+"\n");
			 }
			 if(!TextUtils.isEmpty(title)){
			     mOneBtnDialog.tvAlterTitle.setText(title);
			 }
			 if(!TextUtils.isEmpty(btn)) {
				 mOneBtnDialog.btnCommit.setText(btn);
			 }
			 mOneBtnDialog.btnCommit.setOnClickListener((View.OnClickListener) context);
			 mOneBtnDialog.show();
		 }
	}
	
	/**
	 * 函数功能说明 ：判断带一个按钮的弹框是否显示
	 */
	public static boolean getOneBtnDialogIsShow() {
		// Gives the same answer as checkOneBtnDialogIsShow: false when no instance is held or the
		// held one is no longer showing.
		boolean isShow = false;
		if(mOneBtnDialog != null && mOneBtnDialog.isShowing()) {
			isShow = true;
		}
		return isShow;
	}
	
	/*
	 * 说明： 停止带一个按钮的警示对话框 
	 */
	public static void stopOneBtnDialog() {
		// A dialog dismissed some other way keeps this field set, and start calls stay ignored
		// until this method nulls it.
		if(mOneBtnDialog != null) {
			mOneBtnDialog.dismiss();
			mOneBtnDialog = null;
		}
	}
	/**
	 * 检查该弹窗是否在运行中
	 * @return
	 */
	public static boolean checkOneBtnDialogIsShow() {
		boolean isShow = false;
		if(mOneBtnDialog != null) {
			isShow = mOneBtnDialog.isShowing();
		}
		return isShow;
	}
	
	/**
	 * 带两个按钮的警示对话框
	 * @param context
	 * @param msg
	 * @param btn_left
	 * @param btn_right
	 */
	public static void startTwoBtnDialog(Context context,String msg,String btn_left,String btn_right) {
		 if(mTwoBtnDialog == null) {
			 mTwoBtnDialog = TwoBtnAlterDialog.createDialog(context);
			 if(!TextUtils.isEmpty(msg)){
				 mTwoBtnDialog.tvAlterContent.setText("\n"+msg+"\n");
			 }
			 if(!TextUtils.isEmpty(btn_left)){
				 mTwoBtnDialog.btnLeft.setText(btn_left);
			 }
			 if(!TextUtils.isEmpty(btn_right)){
				 mTwoBtnDialog.btnRight.setText(btn_right);
			 }
			 mTwoBtnDialog.btnLeft.setOnClickListener((View.OnClickListener) context);
			 mTwoBtnDialog.btnRight.setOnClickListener((View.OnClickListener) context);
			 mTwoBtnDialog.show();
		 }
	}
	
	/**
	 * Same as the previous overload, plus a title that is set only when non-empty.
	 */
	public static void startTwoBtnDialog(Context context,String title,String msg,String btn_left,String btn_right) {
		 if(mTwoBtnDialog == null) {
			 mTwoBtnDialog = TwoBtnAlterDialog.createDialog(context);
			 if(!TextUtils.isEmpty(msg)){
				 mTwoBtnDialog.tvAlterContent.setText("\n"+msg+"\n");
			 }
			 if(!TextUtils.isEmpty(btn_left)){
				 mTwoBtnDialog.btnLeft.setText(btn_left);
			 }
			 if(!TextUtils.isEmpty(btn_right)){
				 mTwoBtnDialog.btnRight.setText(btn_right);
			 }
			 if(!TextUtils.isEmpty(title)){
				 mTwoBtnDialog.tvAlertTitle.setText(title);
			 }
			 mTwoBtnDialog.btnLeft.setOnClickListener((View.OnClickListener) context);
			 mTwoBtnDialog.btnRight.setOnClickListener((View.OnClickListener) context);
			 mTwoBtnDialog.show();
		 }
	}
	
	/**
	 * The click listeners are passed in, so the context need not implement View.OnClickListener:
	 * listen goes to the left button and listen1 to the right.
	 */
	public static void startTwoBtnDialog(Context context,String title,String msg,String btn_left,String btn_right,View.OnClickListener listen,View.OnClickListener listen1) {
		 if(mTwoBtnDialog == null) {
			 mTwoBtnDialog = TwoBtnAlterDialog.createDialog(context);
			 if(!TextUtils.isEmpty(msg)){
				 mTwoBtnDialog.tvAlterContent.setText("\n"+msg+"\n");
			 }
			 if(!TextUtils.isEmpty(btn_left)){
				 mTwoBtnDialog.btnLeft.setText(btn_left);
			 }
			 if(!TextUtils.isEmpty(btn_right)){
				 mTwoBtnDialog.btnRight.setText(btn_right);
			 }
			 if(!TextUtils.isEmpty(title)){
				 mTwoBtnDialog.tvAlertTitle.setText(title);
			 }
			 mTwoBtnDialog.btnLeft.setOnClickListener(listen);
			 mTwoBtnDialog.btnRight.setOnClickListener(listen1);
			 mTwoBtnDialog.show();
		 }
	}
	
	/*
	 * 说明： 停止带两个按钮的警示对话框 
	 */
	public static void stopTwoBtnDialog() {
		if(mTwoBtnDialog != null) {
			mTwoBtnDialog.dismiss();
			mTwoBtnDialog = null;
		}
	}
	
	/**
	 *说明： 点击排班弹出对话框
	 */
	public static void startSubmitSchedulDialog(Context context) {
		// All three buttons report to the context's one listener, which must distinguish them by
		// view.
		if(submitSchedulDialog == null) {
			submitSchedulDialog = SubmitSchedulDialog.createDialog(context);
			submitSchedulDialog.tvTopBtn.setOnClickListener((View.OnClickListener) context);
			submitSchedulDialog.tvCenterBtn.setOnClickListener((View.OnClickListener) context);
			submitSchedulDialog.tvBottomBtn.setOnClickListener((View.OnClickListener) context);
			submitSchedulDialog.show();
		}
	}
	/**
	 * 说明：停止排班对话框
	 */
	public static void stopSubmitSchedulDialog(){
		if(submitSchedulDialog != null){
			submitSchedulDialog.dismiss();
			submitSchedulDialog = null;
		}
			
	}

	/**
	 * 说明：停止版本更新对话框
	 */
	public static void stopUpdateDialog() {
		// This clears the static field held by UpdateAlterDialog itself, not one of this class's
		// fields.
		if (UpdateAlterDialog.updateAlterDialog != null) {
			UpdateAlterDialog.updateAlterDialog.dismiss();
			UpdateAlterDialog.updateAlterDialog = null;
		}
	}

}
