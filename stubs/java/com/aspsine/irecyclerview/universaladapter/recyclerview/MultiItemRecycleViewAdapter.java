/* Stand-in for the unserved pull-to-refresh RecyclerView library (com.aspsine.irecyclerview): written from the app's calls. */
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.List;

/** A list adapter whose rows take the layout that the type support names for each item. */
public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecycleViewAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderHelper.create(mContext, parent, mMultiItemTypeSupport.getLayoutId(viewType));
    }
}
