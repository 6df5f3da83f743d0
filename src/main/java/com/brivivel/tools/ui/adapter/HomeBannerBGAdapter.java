/*
 * Pages through a list of banner beans and builds a HomeBannerBGFragment from the bean at each
 * position.
 */
package com.brivivel.tools.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivivel.tools.bean.VideoBannerResponseBean;
import com.brivivel.tools.ui.fragment.HomeBannerBGFragment;

import java.util.List;

public class HomeBannerBGAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so later changes to the caller's list change getCount. The list must not
     * be null, because getCount calls size on it.
     */
    public List<VideoBannerResponseBean> videoBanners;

    public HomeBannerBGAdapter(@NonNull FragmentManager fm, List<VideoBannerResponseBean> data) {
        super(fm);
        videoBanners = data;

    }

    @Override
    public int getCount() {
        return videoBanners.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
        return HomeBannerBGFragment.newInstance(videoBanners.get(position));
    }
}
