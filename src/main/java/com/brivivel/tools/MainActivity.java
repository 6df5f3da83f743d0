/*
 * Main screen with five pages, where a bottom tab bar and a ViewPager keep each other in step.
 * initData, called from BaseActivity.initContent, builds the tabs and fragments. It then installs
 * a font from a raw resource and subscribes to MainViewModel LiveData that shows or hides a delete
 * overlay. Finally it starts a background thread for a network time sync. The fragments list is
 * shared between the activity and its pager adapter. The back key needs two presses within 2
 * seconds; the second one copies a stored URL to the clipboard and finishes.
 */
package com.brivivel.tools;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.databinding.ActivityMainBinding;
import com.brivivel.tools.db.AppDataBase;
import com.brivivel.tools.truetime.TrueTimeClient;
import com.brivivel.tools.ui.fragment.EditVideoFragment;
import com.brivivel.tools.ui.fragment.HomeFragment2;
import com.brivivel.tools.ui.fragment.MineFragment2;
import com.brivivel.tools.ui.fragment.PlayerFragment;
import com.brivivel.tools.ui.fragment.VideoWallpaperListFragment;
import com.brivivel.tools.viewmodel.MainViewModel;
import com.brivivel.tools.widget.TabEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import analytics.AnalyticsTracker;

import helper.PermissionNotifier;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.util3.ClickUtils;
import app.util3.CommonUtils;
import app.util3.FileUtils;
import app.util3.AppInitializer;
import app.util3.TestModeHelper;
import app.util3.ToastUtils;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Assigned in initData after initMainUi, so it is null while initMainUi runs.
     */
    public MainViewModel viewModel;

    /**
     * Read directly by MainPagerAdapter2; the insertion order fixes each page position, 0 to 4,
     * and must match the tab arrays.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter2 pagerAdapter;

    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * tabTitles, tabIcons and tabSelectedIcons are parallel arrays read with the same index in
     * initMainUi, so all three must keep the same length and order; the titles are resolved when
     * the activity object is constructed.
     */
    public String[] tabTitles = {CommonUtils.getAppContext().getString(R.string.tab_home), CommonUtils.getAppContext().getString(R.string.tab_wallpaper),CommonUtils.getAppContext().getString(R.string.tab_edit), CommonUtils.getAppContext().getString(R.string.tab_player), CommonUtils.getAppContext().getString(R.string.tab_mine)};
    public int[] tabIcons = {R.drawable.ic_tab_home, R.drawable.ic_tab_wallpaper, R.drawable.ic_tab_edit, R.drawable.ic_tab_player,R.drawable.ic_tab_mine};
    public int[] tabSelectedIcons = {R.drawable.ic_tab_home_selected, R.drawable.ic_tab_wallpaper_selected, R.drawable.ic_tab_edit_selected, R.drawable.ic_tab_player_selected,R.drawable.ic_tab_mine_selected};

    /**
     * Starts at 0, so the first back press always exceeds the 2000 ms window and shows the toast.
     */
    public long lastBackPressTime;

    @Override
    @NonNull
    public ActivityMainBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    public void initData() {

        // 初始化主页
        initMainUi();

        try {
            // An IOException is only printed, so the screen still loads without the font.
            FileUtils.setupFontEnvironment(this, R.raw.default_font);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // 获取ViewModel实例
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // true shows the delete overlay and false hides it; the second LiveData always hides it.
        viewModel.getShowDeleteLayout().observe(this, b -> setProgressVisible(b));

        viewModel.getHideDeleteLayout().observe(this, v -> hideProgress(v));


        // 同步网络时间
        new Thread(() -> syncNetworkTime()).start();

    }


    public final void initMainUi() {
        // 上报WebView的UserAgent（只上报一次）
        Boolean agentPushed = (Boolean) AppInitializer.get("PUSH_WEB_AGENT", Boolean.FALSE);
        if (!agentPushed) {
            // A temporary WebView is created only to read its default user agent and is destroyed
            // right away.
            WebView webView = new WebView(this);
            WebSettings settings = webView.getSettings();
            String userAgentString = settings.getUserAgentString();
            webView.destroy();
            HashMap<String, String> m = new HashMap<>();
            m.put("userAgent", userAgentString);
            m.put("userId", TestModeHelper.getUserId());
            AnalyticsTracker.INSTANCE.onEvent("user_agent", m);
            AppInitializer.put("PUSH_WEB_AGENT", Boolean.TRUE);
        }

        // Builds one tab entity per title and takes the icon and selected icon at the same index.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabSelectedIcons[i]));
        }
        mBinding.tabLayout.setTabData(tabEntities);

        // 添加fragment
        fragments.add(HomeFragment2.Companion.newInstance());
        fragments.add(VideoWallpaperListFragment.Companion.newInstance());
        fragments.add(EditVideoFragment.Companion.newInstance());
        fragments.add(PlayerFragment.Companion.newInstance());
        fragments.add(MineFragment2.Companion.newInstance());

        // 交互底部标签和页面适配器
        pagerAdapter = new MainPagerAdapter2(getSupportFragmentManager());
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.viewPager.setCurrentItem(0);
        // With 5 pages, a limit of 5 keeps every page's fragment alive; the adapter behaviour
        // still lets only the visible page reach the resumed state.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());

        // 设置页面切换监听
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the tab bar here; a tab tap goes the other way through
                // onTabSelect, so each side drives the other.
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab runs onTabChanged; a new selection only moves the
                // pager.
                onTabChanged(position);
            }

            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }
        });


        mBinding.deleteIcon.setOnClickListener(this::onClearClick);

        // The empty listener makes the overlay clickable, so taps on it are absorbed and do not
        // reach the views beneath.
        mBinding.deleteLayout.setOnClickListener(MainActivity::onIgnoredClick);
    }

    /**
     * Only position 1 does anything: when ClickUtils.isTooFrequent(1000) returns true,
     * PermissionNotifier.notifyPermission is called; the other positions fall through.
     */
    public final void onTabChanged(int position) {


        switch (position) {
            case 0:
                break;
            case 1:
                // 点击间隔检查（1秒）
                if (ClickUtils.isTooFrequent(1000)) {
                    PermissionNotifier.notifyPermission();
                }
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
        }
    }


    /**
     * Inner class so that getCount and getItem read the activity's fragments list directly and
     * return the instances built in initMainUi.
     */
    public class MainPagerAdapter2 extends FragmentPagerAdapter {

        public MainPagerAdapter2(FragmentManager fm) {
            // With this behaviour only the current page's fragment is moved to RESUMED; the others
            // stay at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * 点击删除按钮
     *
     * @param view
     */
    private void onClearClick(View view) {
        // Posts null as a bare signal; observers of the delete event react to the change itself,
        // not to a value.
        viewModel.getDeleteEvent().setValue(null);
    }

    /**
     * 点击删除层：不做处理
     *
     * @param view
     */
    public static void onIgnoredClick(View view) {
    }


    /**
     * 显示/隐藏删除层
     *
     * @param visible
     */
    private void setProgressVisible(Boolean visible) {
        if (visible) {
            mBinding.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.deleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏删除层
     */
    private void hideProgress(Void v) {
        mBinding.deleteLayout.setVisibility(View.GONE);
    }

    /**
     * 从TrueTime同步客户端时间
     */
    private void syncNetworkTime() {
        // Uses the application context so that the background sync does not keep this activity
        // referenced.
        syncTrueTime(getApplicationContext());
    }

    /**
     * TrueTime同步网络时间
     *
     * @param context
     */
    public void syncTrueTime(Context context) {
        // Any exception from TrueTime initialisation is printed and dropped, with no retry.
        try {
            // 初始化TrueTime
            TrueTimeClient.build().withContext(context)
                    .withNtpHost("pool.ntp.org") // 时间服务器
                    .withLoggingEnabled(false)
                    .initialize();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onExtrasReady() {
    }

    /**
     * 复制地址
     */
    public final void openCopeUrl() {
        // Returns quietly when there is no database, no stored config row or an empty URL; only
        // the first row's URL is used.
        AppDataBase db = MYApplication.getInstance().getDatabase();
        if (db == null) {
            return;
        }
        AppConfigResponseBean[] ev = db.getOpenAppInfoDao().getAll();
        if (ev == null || ev.length == 0) {
            return;
        }
        String copeUrl = ev[0].getCopeUrl();
        if (copeUrl == null || copeUrl.isEmpty()) {
            return;
        }
        FileUtils.copyToClipboard(this, copeUrl);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 检测物理返回键
            // Example: with lastBackPressTime 0, a press at 10000 ms shows the toast and stores
            // 10000; a press at 11500 ms (1500 apart) exits; a press at 12500 ms (2500 apart)
            // would only show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) { // 判断时间间隔是否大于2秒
                // 显示提示
                ToastUtils.showToastText("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis(); // 更新时间
                return true; // 消费事件
            } else {
                // 结束程序或关闭Activity
                openCopeUrl();
                finish(); // 关闭当前Activity

                return true; // 消费事件
            }
        }
        // 调用父类方法处理其他按键
        return super.onKeyDown(keyCode, event);
    }
}
