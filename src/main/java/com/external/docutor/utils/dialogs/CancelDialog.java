/*
 * Builds a bottom-anchored, full-width dialog from a layout and exposes its divider, title and two
 * text views through static fields, so callers set text and click handlers after createDialog
 * returns. Each createDialog call replaces the stored dialog and rebinds every field, so the
 * fields always point into the most recently created dialog.
 */
package com.external.docutor.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.docutor.R;

public class CancelDialog extends Dialog {

    /**
     * Overwritten on each createDialog call, and only createDialog reads it.
     */
    private static CancelDialog cancelDialog = null;

    public CancelDialog(final Context context) {

        super(context);
    }

    public CancelDialog(final Context context, final int theme) {

        super(context, theme);
    }

    public static CancelDialog createDialog(final Context context) {

        cancelDialog = new CancelDialog(context, R.style.CustomAlterDialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.alter_dialog_cancle, null);
        cancelDialog.setContentView(view);
        final Window win = cancelDialog.getWindow();
        // Tapping outside the sheet cancels it; no cancel listener is set here, so nothing else
        // runs on that path.
        cancelDialog.setCanceledOnTouchOutside(true);
        win.getAttributes().gravity = Gravity.BOTTOM;
        win.getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
        win.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        mLine1 = cancelDialog.findViewById(R.id.line1);
        tvAlterTitle = (TextView) cancelDialog.findViewById(R.id.tv_alter_title);
        tvCancel = (TextView) cancelDialog.findViewById(R.id.tv_cancel);
        tvAlterCancel = (TextView) cancelDialog.findViewById(R.id.tv_alter_cancel);
        return cancelDialog;
    }

    public static TextView tvCancel;
    public static TextView tvAlterTitle;
    public static TextView tvAlterCancel;
    public static View mLine1;

    /**
     * Hides the divider and title for a body-only layout; call it only after createDialog, since
     * both fields are null before then.
     */
    public static void setView() {
        mLine1.setVisibility(View.GONE);
        tvAlterTitle.setVisibility(View.GONE);
    }
}
