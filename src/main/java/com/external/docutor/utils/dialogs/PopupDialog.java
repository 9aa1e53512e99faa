/*
 * Builds a centered, content-sized dialog with five tappable text views, published through static
 * fields that each createDialog call rebinds. Touching outside cancels it, and the cancel listener
 * then dismisses the dialog held in the static field.
 */
package com.external.docutor.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.docutor.R;

public class PopupDialog extends Dialog {
    private static PopupDialog popupDialog = null;
    public static TextView tvOne;
    public static TextView tvTwo;
    public static TextView tvFive;
    public static TextView tvTen;
    public static TextView tvCancel;

    /**
     * Views are looked up on the inflated view rather than the dialog; both search the same tree
     * once setContentView has run.
     */
    public static PopupDialog createDialog(final Context context) {
        popupDialog = new PopupDialog(context, R.style.CustomAlterDialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_popup, null);
        popupDialog.setContentView(view);
        final Window win = popupDialog.getWindow();
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                // Reads the static field when the cancel fires, not when the listener was made, so
                // it acts on whichever PopupDialog createDialog produced last.
                if (null != popupDialog) {
                    popupDialog.dismiss();
                }
            }
        });
        win.getAttributes().gravity = Gravity.CENTER;
        // Wrap-content in both directions sizes the window to the layout instead of stretching it
        // across the screen.
        win.getAttributes().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        win.getAttributes().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        tvOne = (TextView) view.findViewById(R.id.tv_popup_one);
        tvTwo = (TextView) view.findViewById(R.id.tv_popup_two);
        tvFive = (TextView) view.findViewById(R.id.tv_popup_five);
        tvTen = (TextView) view.findViewById(R.id.tv_popup_ten);
        tvCancel = (TextView) view.findViewById(R.id.tv_popup_cancel);
        return popupDialog;
    }

    public PopupDialog(final Context context) {
        super(context);
    }

    public PopupDialog(final Context context, final int theme) {
        super(context, theme);
    }
}
