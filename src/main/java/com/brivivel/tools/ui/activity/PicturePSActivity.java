/*
 * Hosts a two-page photo editor: a frame page and a filter page in a ViewPager, each given the
 * image path from the launching intent, with a tab bar kept in step with the pager. The right
 * toolbar text does no work itself; it writes a code for the visible page into the picturePSAction
 * LiveData of an activity-scoped MainViewModel, and the back-intercept check writes 0, leaving the
 * reaction to that LiveData's observers. initData sets tab titles, builds the pages, then links
 * tabs and pager.
 */
package com.brivivel.tools.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.bean.PicturePSControlInfo;
import com.brivivel.tools.databinding.ActivityPicturePSBinding;
import com.brivivel.tools.ui.adapter.VideoScrawlPageAdapter;
import com.brivivel.tools.ui.fragment.FrameFragment;
import com.brivivel.tools.ui.fragment.PicFilterFragment;
import com.brivivel.tools.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.flyco.tablayout.listener.OnTabSelectListener;

import app.util3.CommonUtils;

public final class PicturePSActivity extends BaseActivity<ActivityPicturePSBinding> {
    @NotNull
    public final List<PicturePSControlInfo> data = new ArrayList<>();
    @NotNull
    public final Lazy model$delegate;
    @NotNull
    public final Lazy path$delegate;
    /**
     * Page order matters: index 0 is the frame page and index 1 the filter page, matching mTitles
     * and the codes onRightClick posts.
     */
    @NotNull
    public final ArrayList<Fragment> mFragmentList;
    @NotNull
    public final String[] mTitles;

    public PicturePSActivity() {
        final PicturePSActivity pictureActivity = this;
        // Both delegates are lazy: the view model and the path extra are read on the first
        // getModel or getPath call, once the activity has its application and intent.
        this.model$delegate = LazyKt.lazy(() -> createModel(pictureActivity));
        this.path$delegate = LazyKt.lazy(() -> readPath(pictureActivity));
        this.mFragmentList = new ArrayList<>();
        // Titles are read through the application context while the object is built; the first
        // title is the same string getTitleText returns.
        this.mTitles = new String[]{CommonUtils.getAppContext().getString(R.string.Y3), CommonUtils.getAppContext().getString(R.string.Q1)};
    }

    // Reports the shown page (0 -> 1, 1 -> 2) through the shared view model
    public static final void onRightClick(PicturePSActivity pictureActivity, View view) {
        int current = pictureActivity.getBinding().viewPager.getCurrentItem();
        // Any index other than 0 or 1 leaves the action unchanged.
        switch (current) {
            case 0:
                pictureActivity.getModel().getPicturePSAction().setValue(1);
                break;
            case 1:
                pictureActivity.getModel().getPicturePSAction().setValue(2);
                break;
        }
    }

    public static final MainViewModel createModel(PicturePSActivity pictureActivity) {
        return new ViewModelProvider(pictureActivity).get(MainViewModel.class);
    }

    public static final String readPath(PicturePSActivity pictureActivity) {
        Intent intent = pictureActivity.getIntent();
        // Yields null when there is no intent or no path extra.
        return intent != null ? intent.getStringExtra("path") : null;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @NotNull
    public final List<PicturePSControlInfo> getData() {
        return this.data;
    }

    @NotNull
    public final MainViewModel getModel() {
        return (MainViewModel) this.model$delegate.getValue();
    }

    @Nullable
    public final String getPath() {
        return (String) this.path$delegate.getValue();
    }

    public final void initListener() {
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight on the page the pager shows.
                PicturePSActivity.this.getBinding().tabLayout.setCurrentTab(position);
            }
        });
        getBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Passing false switches pages without the scroll animation.
                PicturePSActivity.this.getBinding().viewPager.setCurrentItem(position, false);
            }
        });
    }

    public final void initVP() {
        ArrayList<Fragment> arrayList = this.mFragmentList;
        FrameFragment.Companion companion = FrameFragment.companion;
        String path = getPath();
        // FrameFragment gets an empty string in place of a missing path, while PicFilterFragment
        // below receives getPath as is, possibly null.
        if (path == null) {
            path = "";
        }
        arrayList.add(companion.create(path));
        this.mFragmentList.add(PicFilterFragment.Companion.newInstance(getPath()));
        ArrayList<Fragment> arrayList2 = this.mFragmentList;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        VideoScrawlPageAdapter videoScrawlPageAdapter = new VideoScrawlPageAdapter(arrayList2, supportFragmentManager, 1);
        getBinding().viewPager.setAdapter(videoScrawlPageAdapter);
        getBinding().viewPager.setCanScroller(false);
    }

    public final void onInitData() {
        getBinding().tabLayout.setTabData(this.mTitles);
    }

    @Override
    public boolean isBackInterceptEnabled() {
        // Each call posts 0 to picturePSAction before returning the base class's answer.
        getModel().getPicturePSAction().setValue(0);
        return super.isBackInterceptEnabled();
    }

    @Override
    @NotNull
    public ActivityPicturePSBinding inflateBinding(@NotNull LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ActivityPicturePSBinding inflate = ActivityPicturePSBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    @NotNull
    public String getRightText() {
        String string = CommonUtils.getAppContext().getString(R.string.j0);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    @NotNull
    public String getTitleText() {
        String string = CommonUtils.getAppContext().getString(R.string.Y3);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public void onExtrasReady() {
    }

    @Override
    public void initData() {
        // Tab titles are set before initVP builds the pages, and the listeners are wired only
        // after both exist.
        onInitData();
        initVP();
        initListener();
        // rightTextView may be null, in which case the right text gets no click action.
        View view = this.rightTextView;
        if (view != null) {
            final PicturePSActivity activity = this;
            view.setOnClickListener(clickedView -> onRightClick(activity, clickedView));
        }
    }
}
