/* Stand-in for the unserved picker library (com.bigkoo.pickerview): written from the app's calls. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/** A dialog that picks one option of a list and reports its index on confirm. */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<?> options = new ArrayList<>();
    private String title;
    private int selected;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<?> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    /** The list is shown whole, so there is nothing to wrap around. */
    public void setCyclic(boolean cyclic) {
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a plain single-choice AlertDialog with confirm and cancel buttons, unlike the
     * library's picker, which shows scrolling wheels.
     */
    public void show() {
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(selected, 0, 0);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
