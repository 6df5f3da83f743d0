/*
 * Shows history in two pages behind a segmented tab bar. The first page lists extract entries and
 * the second lists edit entries, each a ShortVideoHistoryFragment with its own type. The tab bar
 * and the ViewPager keep each other in step: picking a tab moves the pager, and selecting a page
 * moves the tab. isLazyLoad returns false to turn lazy loading off.
 */
package com.android.mvideo.tools.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import tabs.TabSelectListener;

/**
 * 视频历史记录
 */
public class VideoHistoryFragment extends BaseFragment {

    @BindView(R.id.tl_history)
    public SegmentTabLayout mTLHistory;
    @BindView(R.id.vp_history)
    public ViewPager mVpHistory;
    /**
     * Tab labels. titles and fragments are index-aligned, so getPageTitle and getItem read the
     * same position.
     */
    private String[] titles = {"提取", "编辑"};

    private List<Fragment> fragments = new ArrayList<>();

    public static VideoHistoryFragment newInstance() {
        return new VideoHistoryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_video;
    }

    @Override
    public void initData() {
        initTabs();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void setListeners() {
    }

    private void initTabs() {
        mTLHistory.setTabData(titles);
        // Order matters here: page 0 must be the extract list to match the first title.
        fragments.add(ShortVideoHistoryFragment.newInstance("EXTRACT"));
        fragments.add(ShortVideoHistoryFragment.newInstance("MAKE"));

        // The child fragment manager keeps the pages nested under this fragment.
        mVpHistory.setAdapter(new HistoryPagerAdapter(getChildFragmentManager()));
        // Selecting or reselecting a tab moves the pager here, while swipes update the tab through
        // onPageSelected.
        mTLHistory.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpHistory.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                mVpHistory.setCurrentItem(position);
            }
        });

        mVpHistory.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTLHistory.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class HistoryPagerAdapter extends FragmentPagerAdapter {

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the fragments list, which initTabs fills just before setting
            // this adapter.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This relies on titles having at least as many entries as fragments.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
