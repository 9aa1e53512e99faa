/* Stand-in for the unserved pull-to-refresh RecyclerView library (com.aspsine.irecyclerview): written from the app's calls. */
package com.aspsine.irecyclerview;

import android.view.View;

public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
