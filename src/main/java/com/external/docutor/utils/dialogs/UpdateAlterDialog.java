/*
 * Builds the update prompt dialog from the alert_new_update layout with a centred, animated
 * window. It publishes the dialog and its title, content and commit views through static fields,
 * so callers can fill the text and attach a commit handler after createDialog returns. Tapping the
 * cancel area hands closing to DialogUtil.stopUpdateDialog.
 */
package com.external.docutor.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.external.docutor.R;
import com.external.docutor.utils.DialogUtil;

public class UpdateAlterDialog extends Dialog {

    /**
     * These statics always point to the most recently created dialog; each createDialog call
     * replaces all of them.
     */
    public static Button btnCommit;
    public static UpdateAlterDialog updateAlterDialog = null;
    public static TextView tvAlterContent, tvAlertTitle;


    public UpdateAlterDialog(Context context) {
        super(context);
    }

    public UpdateAlterDialog(Context context, int theme) {
        super(context, theme);

    }

    public static UpdateAlterDialog createDialog(Context context) {

        // The dialog is stored in the static field before its views are looked up, so
        // stopUpdateDialog and other callers can reach it.
        updateAlterDialog = new UpdateAlterDialog(context, R.style.CustomAlterDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_new_update, null);

        updateAlterDialog.setContentView(view);
        Window win = updateAlterDialog.getWindow();
        win.getAttributes().gravity = Gravity.CENTER;
        win.setWindowAnimations(R.style.dialogWindowAnimTop);
        updateAlterDialog.setCanceledOnTouchOutside(true);

        tvAlterContent = (TextView) updateAlterDialog.findViewById(R.id.tv_update_content);
        tvAlertTitle = (TextView) updateAlterDialog.findViewById(R.id.tv_update_title);

        // The commit button gets no listener here; whoever shows the dialog must set one through
        // btnCommit.
        btnCommit = (Button) updateAlterDialog.findViewById(R.id.btn_update_commit);
        updateAlterDialog.findViewById(R.id.rl_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.stopUpdateDialog();  // 关闭提示信息
            }
        });

        return updateAlterDialog;
    }


}
