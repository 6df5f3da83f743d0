// Stand-in for BaseRecyclerViewAdapterHelper v2.9.x (not served): one view type of a
// MultipleItemRvAdapter: its type, layout, binding and tap.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void onClick(V helper, T data, int position) {
    }
}
