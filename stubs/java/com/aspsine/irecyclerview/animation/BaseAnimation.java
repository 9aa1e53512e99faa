/* Stand-in for the unserved pull-to-refresh RecyclerView library (com.aspsine.irecyclerview): written from the app's calls. */
package com.aspsine.irecyclerview.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
