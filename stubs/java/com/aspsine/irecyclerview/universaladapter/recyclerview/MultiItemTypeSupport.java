/* Stand-in for the unserved pull-to-refresh RecyclerView library (com.aspsine.irecyclerview): written from the app's calls. */
package com.aspsine.irecyclerview.universaladapter.recyclerview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
