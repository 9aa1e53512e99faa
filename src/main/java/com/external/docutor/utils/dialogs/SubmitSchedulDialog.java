/*
 * Builds a full-width dialog pinned to the bottom of the screen, with top, center and bottom text
 * views and a divider exposed as static fields. Callers configure those views after createDialog
 * returns; each call replaces the stored dialog and rebinds the fields. Any cancel, including a
 * tap outside, is handed to DialogUtil.stopSubmitSchedulDialog.
 */
package com.external.docutor.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.utils.DialogUtil;

public class SubmitSchedulDialog extends Dialog {

    private static SubmitSchedulDialog submitSchedulDialog = null;

    public SubmitSchedulDialog(final Context context) {

        super(context);
    }

    public SubmitSchedulDialog(final Context context, final int theme) {
        super(context, theme);
    }

    public static SubmitSchedulDialog createDialog(final Context context) {

        submitSchedulDialog = new SubmitSchedulDialog(context, R.style.CustomAlterDialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.alter_dialog_submit, null);
        submitSchedulDialog.setContentView(view);
        final Window win = submitSchedulDialog.getWindow();
        submitSchedulDialog.setCanceledOnTouchOutside(true);
        // Bottom gravity with match-parent width and wrap-content height makes the window a strip
        // along the bottom edge, sized by the layout's height.
        win.getAttributes().gravity = Gravity.BOTTOM;
        win.getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
        win.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Uses the same animation style as the other bottom-anchored dialog, separate from the one
        // the centered alerts use.
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mLine1 = submitSchedulDialog.findViewById(R.id.line1);
        tvTopBtn = (TextView) submitSchedulDialog.findViewById(R.id.tv_alter_top);
        tvCenterBtn = (TextView) submitSchedulDialog.findViewById(R.id.tv_center);
        tvBottomBtn = (TextView) submitSchedulDialog.findViewById(R.id.tv_alter_bottom);
        submitSchedulDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {

                DialogUtil.stopSubmitSchedulDialog();
            }
        });

        return submitSchedulDialog;
    }

    /**
     * These are null until the first createDialog call; calling methods on them before then throws
     * NullPointerException.
     */
    public static TextView tvCenterBtn;
    public static TextView tvTopBtn;
    public static TextView tvBottomBtn;
    public static View mLine1;

}
