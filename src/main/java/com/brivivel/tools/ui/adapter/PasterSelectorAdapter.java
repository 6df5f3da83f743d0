/*
 * A multi-type list that picks each row's layout from the bean's own type value. Rendering is
 * delegated to the item providers registered in registerItemProvider.
 */
package com.brivivel.tools.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.brivivel.tools.bean.PasterSelecterBaseResponseBean;

import provider.AppConfigDaoImpl;
import provider.ExtractVideoDaoImpl;
import provider.AllVideoDaoImpl;

public class PasterSelectorAdapter extends MultipleItemRvAdapter<PasterSelecterBaseResponseBean, BaseViewHolder> {
    public static int viewTypeOne = 1;
    public static int viewTypeTwo = 2;
    public static int viewTypeThree = 3;

    public PasterSelectorAdapter() {
        // Starts with no data. finishInitialize sets up the provider delegate and calls
        // registerItemProvider, so it must run after the super call.
        super(null);
        finishInitialize();
    }

    @Override
    public int getViewType(PasterSelecterBaseResponseBean pasterSelecterBaseResponseBean) {
        // 根据数据的type返回视图类型,用于判断加载哪个布局
        return pasterSelecterBaseResponseBean.getType();
    }

    @Override
    public void registerItemProvider() {
        // 三种布局提供者
        mProviderDelegate.registerProvider(new AppConfigDaoImpl());
        mProviderDelegate.registerProvider(new ExtractVideoDaoImpl());
        mProviderDelegate.registerProvider(new AllVideoDaoImpl());
    }
}
