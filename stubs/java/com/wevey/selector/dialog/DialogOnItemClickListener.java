/* Stand-in for the unserved selector dialog library (com.wevey.selector.dialog): written from the app's calls. */
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
