/*
 * Builds a centered single-button alert and exposes its content, title and button through static
 * fields that each createDialog call rebinds to the new dialog. Cancelling the dialog and pressing
 * back both hand off to DialogUtil.stopOneBtnDialog, and back also calls MainActivity.goLogin.
 */
package com.external.docutor.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.ui.main.activity.MainActivity;
import com.external.docutor.utils.DialogUtil;

/**
 * 一个按钮的对话框
 */

public class OneBtnAlterDialog extends Dialog {
    private static OneBtnAlterDialog customAlterDialog = null;
    public static TextView tvAlterContent;
    public static TextView tvAlterTitle;
    public static Button btnCommit;
    /**
     * Set by createDialog and kept from then on; no method shown here reads it.
     */
    private static Context context;

    public OneBtnAlterDialog(final Context context) {
        super(context);

    }

    public OneBtnAlterDialog(final Context context, final int theme) {
        super(context, theme);
    }

    public static OneBtnAlterDialog createDialog(final Context context) {
        OneBtnAlterDialog.context = context;
        customAlterDialog = new OneBtnAlterDialog(context, R.style.CustomAlterDialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.alter_dialog_one, null);
        customAlterDialog.setContentView(view);
        final Window win = customAlterDialog.getWindow();
        win.getAttributes().gravity = Gravity.CENTER;
        win.setWindowAnimations(R.style.dialogWindowAnimTop);
        // Any cancel, including the one the framework raises for the back key, routes through
        // DialogUtil.stopOneBtnDialog.
        customAlterDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                DialogUtil.stopOneBtnDialog();
            }
        });
        tvAlterContent = (TextView) customAlterDialog.findViewById(R.id.tv_alter_content);
        tvAlterTitle = (TextView) customAlterDialog.findViewById(R.id.tv_onebtn_title);
        btnCommit = (Button) customAlterDialog.findViewById(R.id.btn_commit);

        return customAlterDialog;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // 返回键：关闭对话框并跳转到登录页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs on the key-down event; the super call below still lets the dialog's default
            // back handling proceed afterward.
            DialogUtil.stopOneBtnDialog();
            MainActivity.goLogin();
        }
        return super.onKeyDown(keyCode, event);
    }
}
