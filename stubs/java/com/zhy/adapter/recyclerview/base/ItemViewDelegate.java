// Replacement for hongyang's base-rvadapter ItemViewDelegate (not served): one row type of a
// MultiItemTypeAdapter, with its layout, the test for its items and the binding of a row.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
