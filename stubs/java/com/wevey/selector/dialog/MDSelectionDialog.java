/* Stand-in for the unserved selector dialog library (com.wevey.selector.dialog): written from the app's calls. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** A dialog listing choices as buttons; a tap goes to the Builder's item listener as it is then. */
public class MDSelectionDialog {
    private final Builder builder;
    private final Dialog dialog;
    private final LinearLayout list;

    public MDSelectionDialog(Builder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        list = new LinearLayout(builder.context);
        list.setOrientation(LinearLayout.VERTICAL);
        dialog.setContentView(list);
    }

    public void setDataList(ArrayList<String> items) {
        list.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final Button button = new Button(builder.context);
            final int position = i;
            button.setText(items.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (builder.onItemListener != null) {
                        builder.onItemListener.onItemClick(button, position);
                    }
                }
            });
            list.addView(button);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final android.content.Context context;
        private DialogOnItemClickListener onItemListener;

        public Builder(android.content.Context context) {
            this.context = context;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            onItemListener = listener;
            return this;
        }
    }
}
