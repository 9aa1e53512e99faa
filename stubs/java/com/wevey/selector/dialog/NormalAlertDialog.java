/* Stand-in for the unserved selector dialog library (com.wevey.selector.dialog): written from the app's calls. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with a title, a text and one button (single mode) or two, built from its Builder. */
public class NormalAlertDialog {
    private final Dialog dialog;

    public NormalAlertDialog(final Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        if (builder.titleVisible) {
            TextView title = new TextView(context);
            title.setText(builder.titleText);
            title.setTextSize(18);
            root.addView(title);
        }
        TextView content = new TextView(context);
        content.setText(builder.contentText);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        if (builder.singleMode) {
            Button single = new Button(context);
            single.setText(builder.singleButtonText);
            single.setOnClickListener(builder.singleListener);
            buttons.addView(single);
        } else {
            Button left = new Button(context);
            left.setText(builder.leftButtonText);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (builder.onclickListener != null) {
                        builder.onclickListener.clickLeftButton(view);
                    }
                }
            });
            Button right = new Button(context);
            right.setText(builder.rightButtonText);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (builder.onclickListener != null) {
                        builder.onclickListener.clickRightButton(view);
                    }
                }
            });
            buttons.addView(left);
            buttons.addView(right);
        }
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private String titleText = "";
        private String contentText = "";
        private String leftButtonText = "取消";
        private String rightButtonText = "确定";
        private String singleButtonText = "确定";
        private boolean singleMode;
        private boolean titleVisible = true;
        private DialogOnClickListener onclickListener;
        private View.OnClickListener singleListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setContentText(String text) {
            contentText = text;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            leftButtonText = text;
            return this;
        }

        public Builder setRightButtonText(String text) {
            rightButtonText = text;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener listener) {
            onclickListener = listener;
            return this;
        }

        public Builder setSingleMode(boolean single) {
            singleMode = single;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            titleVisible = visible;
            return this;
        }

        public Builder setSingleListener(View.OnClickListener listener) {
            singleListener = listener;
            return this;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
