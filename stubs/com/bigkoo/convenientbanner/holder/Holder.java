/*
 * Stand-in for ConvenientBanner's page holder (the library is not served here): a RecyclerView
 * holder of one banner page that finds its views once (initView) and shows a page's data
 * (updateUI).
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
