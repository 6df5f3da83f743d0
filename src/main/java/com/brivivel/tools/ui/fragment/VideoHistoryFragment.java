/*
 * Hosts the two history lists in a ViewPager under a tab bar, with the extract history at index 0
 * and the made-video history at index 1. The tab titles and the page list share those indices. Two
 * listeners keep the tab and the page selection in step in both directions.
 */
package com.brivivel.tools.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentHistoryVideoBinding;

import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.listener.OnTabSelectListener;

import app.util3.CommonUtils;

public class VideoHistoryFragment extends BaseFragment<FragmentHistoryVideoBinding> {
    /**
     * The titles are resolved from the application context when the fragment is constructed. Their
     * order must match pageFragments, because the tab bar and the pager's getPageTitle both index
     * them by position.
     */
    public String[] tabTitles = {CommonUtils.getAppContext().getString(R.string.tab_extract_history),
            CommonUtils.getAppContext().getString(R.string.tab_make_history)};
    /**
     * Filled in setupTabsAndPager and read by HistoryPagerAdapter, so the pages must be added
     * before the adapter is set on the pager.
     */
    public List<Fragment> pageFragments = new ArrayList<>();

    public static VideoHistoryFragment newInstance() {
        return new VideoHistoryFragment();
    }

    @Override
    public void initData() {
        setupTabsAndPager();
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    public final void setupTabsAndPager() {
        binding.tlHistory.setTabData(tabTitles);
        // These type strings select which table each ShortVideoHistoryFragment loads and deletes
        // from: "EXTRACT" for extracted videos, "MAKE" for made videos.
        pageFragments.add(ShortVideoHistoryFragment.newInstance("EXTRACT"));
        pageFragments.add(ShortVideoHistoryFragment.newInstance("MAKE"));
        // The child fragment manager is used because the pages are nested inside this fragment.
        binding.vpHistory.setAdapter(new HistoryPagerAdapter(getChildFragmentManager()));

        binding.tlHistory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, and onPageSelected below moves the tab
                // highlight back after a swipe, so either control can drive the other.
                binding.vpHistory.setCurrentItem(position);
            }
        });

        binding.vpHistory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.tlHistory.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @NonNull
    public FragmentHistoryVideoBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHistoryVideoBinding.inflate(inflater, container, false);
    }

    public class HistoryPagerAdapter extends FragmentPagerAdapter {
        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in setupTabsAndPager, so the pager shows those exact
            // fragments with their type arguments.
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
