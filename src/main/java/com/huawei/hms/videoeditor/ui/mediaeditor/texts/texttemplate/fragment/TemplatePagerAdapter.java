/*
 * Supplies a ViewPager2 with one TextTemplateItemFragment per column item, built on the given
 * child fragment manager and lifecycle. The list is held by reference, so the page count always
 * reflects its current size.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.List;

class TemplatePagerAdapter extends FragmentStateAdapter {
    final List items;

    public TemplatePagerAdapter(TextTemplatePanelFragment textTemplatePanelFragment, FragmentManager childFragmentManager, Lifecycle lifecycle, List list) {
        super(childFragmentManager, lifecycle);
        this.items = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        MaterialsCutContent item = (MaterialsCutContent) items.get(position);
        // Each page's fragment is created from the item at the same index, so page order follows
        // list order.
        return TextTemplateItemFragment.newInstance(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
