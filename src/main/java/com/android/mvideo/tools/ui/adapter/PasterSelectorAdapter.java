/*
 * Shows paster-selector beans in a list whose row layout depends on each bean's type value, with
 * three item providers registered to build the rows.
 */
package com.android.mvideo.tools.ui.adapter;

import com.android.mvideo.tools.bean.PasterSelecterBaseResponseBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import provider.Type1Provider;
import provider.Type2Provider;
import provider.Type3Provider;

public class PasterSelectorAdapter extends MultipleItemRvAdapter<PasterSelecterBaseResponseBean, BaseViewHolder> {

    public static int ITEM_TYPE_1 = 1;
    public static int ITEM_TYPE_2 = 2;
    public static int ITEM_TYPE_3 = 3;

    public PasterSelectorAdapter() {
        super(null);
        // Called once the adapter exists so that registerItemProvider runs and the providers are
        // in place before data arrives.
        finishInitialize();
    }

    @Override
    public int getViewType(PasterSelecterBaseResponseBean mtlResponseBean) {
        // The bean's own type becomes the view type, so it has to match the type of a registered
        // provider.
        return mtlResponseBean.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new Type1Provider());
        mProviderDelegate.registerProvider(new Type2Provider());
        mProviderDelegate.registerProvider(new Type3Provider());

    }
}
