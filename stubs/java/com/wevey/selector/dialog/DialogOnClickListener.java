/* Stand-in for the unserved selector dialog library (com.wevey.selector.dialog): written from the app's calls. */
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogOnClickListener {
    void clickLeftButton(View view);

    void clickRightButton(View view);
}
