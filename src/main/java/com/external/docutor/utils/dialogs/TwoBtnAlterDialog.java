/*
 * Builds a centered two-button alert whose content, title and left and right buttons are published
 * through static fields, rebound on every createDialog call. Callers attach texts and click
 * handlers to those fields; a cancel is handed to DialogUtil.stopTwoBtnDialog.
 */
package com.external.docutor.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.utils.DialogUtil;

/**
 * 两个按钮的对话框
 */

public class TwoBtnAlterDialog extends Dialog {
    private static TwoBtnAlterDialog twoBtnDialog = null;
    public static TextView tvAlterContent;
    public static TextView tvAlertTitle;
    public static Button btnLeft;
    public static Button btnRight;

    public TwoBtnAlterDialog(final Context context) {
        super(context);
    }

    public TwoBtnAlterDialog(final Context context, final int theme) {
        super(context, theme);
    }

    public static TwoBtnAlterDialog createDialog(final Context context) {

        twoBtnDialog = new TwoBtnAlterDialog(context, R.style.CustomAlterDialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.alter_dialog_two, null);
        twoBtnDialog.setContentView(view);
        final Window win = twoBtnDialog.getWindow();
        win.getAttributes().gravity = Gravity.CENTER;
        // Uses the top-entry animation shared with the single-button alert but has no back-key
        // override, so back falls to the default cancel path and the listener below.
        win.setWindowAnimations(R.style.dialogWindowAnimTop);

        // Looked up after setContentView, which must come first or findViewById finds nothing and
        // the fields stay null.
        tvAlterContent = (TextView) twoBtnDialog.findViewById(R.id.tv_alter_content);
        tvAlertTitle = (TextView) twoBtnDialog.findViewById(R.id.tv_dialog_title);
        btnLeft = (Button) twoBtnDialog.findViewById(R.id.btn_two_left);
        btnRight = (Button) twoBtnDialog.findViewById(R.id.btn_two_right);
        twoBtnDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {

                DialogUtil.stopTwoBtnDialog();
            }
        });
        return twoBtnDialog;
    }
}
