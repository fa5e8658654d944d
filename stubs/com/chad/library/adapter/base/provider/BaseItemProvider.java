// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): fills the rows of one type in a
// MultipleItemRvAdapter. mContext is set when its adapter creates rows.
package com.chad.library.adapter.base.provider;

import android.content.Context;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T> {
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(BaseViewHolder helper, T data, int position);
}
