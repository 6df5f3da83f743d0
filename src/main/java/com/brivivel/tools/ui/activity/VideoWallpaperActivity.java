/*
 * Shows a two-tab video wallpaper screen in which a tab strip and a ViewPager2 stay in step. The
 * constructor builds two tab titles and two LocalVideoWallpaperFragment pages, one for all videos
 * and one for liked videos, and both lists are matched by index. initData attaches a
 * WallpaperHomeAdapter to the pager and wires two listeners: a tab tap moves the pager, and a
 * swipe moves the tab. The shared MainViewModel is looked up lazily through getModel.
 */
package com.brivivel.tools.ui.activity;

import android.view.LayoutInflater;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.bean.WallpaperType;
import com.brivivel.tools.databinding.ActivityVideoWallpaperBinding;
import com.brivivel.tools.ui.adapter.WallpaperHomeAdapter;
import com.brivivel.tools.ui.fragment.LocalVideoWallpaperFragment;
import com.brivivel.tools.viewmodel.MainViewModel;
import com.brivivel.tools.widget.TabEntity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util3.CommonUtils;

@StabilityInferred(parameters = 0)
public final class VideoWallpaperActivity extends BaseActivity<ActivityVideoWallpaperBinding> {
    public static final int STABILITY_VERSION = 8;
    /**
     * Defers the ViewModelProvider lookup until the first getModel() call rather than doing it
     * during construction.
     */
    public final Lazy modelLazy;
    /**
     * Tab titles; entry i labels page i of fragmentList, so both lists must keep the same order
     * and length.
     */
    public final ArrayList<CustomTabEntity> tabEntities;
    public final ArrayList<Fragment> fragmentList;

    public VideoWallpaperActivity() {
        VideoWallpaperActivity videoWallpaperActivity = this;
        modelLazy = LazyKt.lazy(() -> createModel(videoWallpaperActivity));

        // In the constructor the activity has no base context attached yet, so the titles are read
        // through the app context.
        CustomTabEntity[] commonTabTitles = new CustomTabEntity[]{new TabEntity(CommonUtils.getAppContext().getString(R.string.y)), new TabEntity(CommonUtils.getAppContext().getString(R.string.n2))};
        tabEntities = CollectionsKt.arrayListOf(commonTabTitles);

        // Both pages are created when the activity is constructed: index 0 lists all videos and
        // index 1 lists liked videos.
        Fragment[] videoWallpaperFragments = new Fragment[]{LocalVideoWallpaperFragment.Companion.newInstance(WallpaperType.ALL_VIDEO), LocalVideoWallpaperFragment.Companion.newInstance(WallpaperType.LIKE_VIDEO)};
        fragmentList = CollectionsKt.arrayListOf(videoWallpaperFragments);
    }

    /**
     * ViewModelProvider scoped to this activity returns the same MainViewModel instance on every
     * lookup, so repeated calls share state.
     */
    public static final MainViewModel createModel(VideoWallpaperActivity activity) {
        return (MainViewModel) new ViewModelProvider(activity).get(MainViewModel.class);
    }

    public final MainViewModel getModel() {
        return (MainViewModel) this.modelLazy.getValue();
    }

    @Override // com.brivivel.tools.base.BaseActivity
    public void initData() {
        getBinding().commonTab.setTabData(tabEntities);
        // Despite the variable name, this is the activity's own support fragment manager, not a
        // child manager.
        FragmentManager childFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getSupportFragmentManager(...)");
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        // The adapter gets the activity lifecycle so it can follow the activity's state when
        // managing page fragments.
        WallpaperHomeAdapter mAdapter = new WallpaperHomeAdapter(childFragmentManager, lifecycle);
        getBinding().viewPager.setAdapter(mAdapter);
        // The page list is handed over after the adapter is attached; the adapter serves pages
        // from this list.
        mAdapter.setFragments(fragmentList);
        getBinding().commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override // com.flyco.tablayout.listener.OnTabSelectListener
            public void onTabReselect(int position) {
            }

            @Override // com.flyco.tablayout.listener.OnTabSelectListener
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page; for example, tapping tab 1 while on
                // page 0 shows page 1 with no scroll animation.
                VideoWallpaperActivity.this.getBinding().viewPager.setCurrentItem(position, false);
            }
        });
        getBinding().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the strip in step on swipes; when a tap caused the page change, this just
                // re-selects the tab that is already current.
                VideoWallpaperActivity.this.getBinding().commonTab.setCurrentTab(position);
            }
        });
    }

    @Override // com.brivivel.tools.base.BaseActivity
    public ActivityVideoWallpaperBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActivityVideoWallpaperBinding viewBinding = ActivityVideoWallpaperBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        return viewBinding;
    }

    @Override // com.brivivel.tools.base.BaseActivity
    public void onExtrasReady() {
    }
}
