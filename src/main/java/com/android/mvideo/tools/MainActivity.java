/*
 * Main screen with two tabs over a ViewPager, kept in step with a CommonTabLayout in both
 * directions. initViews builds the tabs and pages, then does one-time work gated by SpHelper
 * flags. That work sends the WebView user agent once as an analytics event and, after a 2-second
 * delay, requests phone-state and location permissions. A CanvasViewModel LiveData triggers a
 * check of the cached update record in the application database, which may show an UpdateDialog.
 * interceptBackPressed shows an exit dialog, and onDestroy releases the player, the fonts and any
 * pending handler work.
 */
package com.android.mvideo.tools;

import android.Manifest;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.bean.UpdateResponseBean;
import com.android.mvideo.tools.db.AppDataBase;
import com.android.mvideo.tools.ui.fragment.HomeFragment2;
import com.android.mvideo.tools.ui.fragment.MineFragment2;
import com.android.mvideo.tools.widget.CustomViewPager;
import com.android.mvideo.tools.widget.TabEntity;
import com.flyco.tablayout.CommonTabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import dao.UpdateDao;

import dialog.ExitDialog;
import dialog.UpdateDialog;

import tab.OnTabSelectListener;
import tab.TabItem;

import utils.DeviceInfo;
import utils.FontHelper;
import utils.SpHelper;

import media.PlayerHelper;

import viewmodel.CanvasViewModel;

import analytics.EventTracker;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tl_home)
    public CommonTabLayout mCommonTabLayout;
    @BindView(R.id.vp_root)
    public CustomViewPager mVpRoot;

    /**
     * Pages in the same order as the tab titles; TabPagerAdapter reads this list directly by
     * position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<TabItem> tabEntities = new ArrayList<>();
    /**
     * titles, selectedIcons and unselectedIcons are parallel arrays; initView indexes all three up
     * to titles.length, so they must have equal length.
     */
    private String[] titles = {"首页", "我的"};
    private int[] selectedIcons = {R.drawable.icon_home_select, R.drawable.icon_mine_select};
    private int[] unselectedIcons = {R.drawable.icon_home_un_select, R.drawable.icon_mine_un_select};
    private TabPagerAdapter pagerAdapter;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts; the result callback ignores which permissions were granted.
     */
    private ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), it -> {
    });
    private CanvasViewModel viewModel;

    /**
     * Uses the looper of the thread that constructs the activity, so the delayed permission
     * request runs on that thread.
     */
    private Handler handler = new Handler();

    private void initView() {
        // The default false means the user agent is reported on the first launch only; the flag is
        // written after the event is tracked.
        Boolean hasSent = (Boolean) SpHelper.get("PUSH_WEB_AGENT", false);
        if (!hasSent) {
            // A temporary WebView is created only to read its default user agent string and is
            // destroyed right after.
            WebView webView = new WebView(this);
            WebSettings webSettings = webView.getSettings();
            String userAgent = webSettings.getUserAgentString();
            webView.destroy();
            HashMap<String, String> map = new HashMap<>();
            map.put("userAgent", userAgent);
            map.put("userId", DeviceInfo.getUserId());
            EventTracker.instance.trackEvent("user_agent", map);
            SpHelper.put("PUSH_WEB_AGENT", true);
        }
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectedIcons[i], unselectedIcons[i]));
        }
        mCommonTabLayout.setTabData(tabEntities);
        fragments.add(HomeFragment2.Companion.newInstance());
        fragments.add(MineFragment2.Companion.newInstance());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mVpRoot.setAdapter(pagerAdapter);
        mVpRoot.setCurrentItem(0);
        // A limit of 2 with only two pages keeps both fragments alive while swiping.
        mVpRoot.setOffscreenPageLimit(2);
        mVpRoot.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab strip here, and the tab listener below moves the pager, so
                // both controls stay on the same index.
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpRoot.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The Void value carries no data; each emission only triggers the check. The method returns
     * quietly if the database, the DAO or any stored record is missing. Only the first record's
     * isUpdate decides, so for example getAll returning one bean with isUpdate true shows an
     * UpdateDialog tagged with that class's name.
     */
    private void checkUpdate(Void event) {
        AppDataBase database = MYApplication.getInstance().getDatabase();
        if (database == null) {
            return;
        }
        UpdateDao dao = database.updateDao();
        if (dao == null) {
            return;
        }
        UpdateResponseBean[] beans = dao.getAll();
        if (beans == null || beans.length == 0) {
            return;
        }
        UpdateResponseBean bean = beans[0];
        if (bean.isUpdate()) {
            UpdateDialog.Companion.newInstance(bean).show(getSupportFragmentManager(), UpdateDialog.class.getName());
        }
    }

    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        permissionLauncher.launch(permissions);
        // The flag is set as soon as the request is launched, whatever the user answers, so the
        // prompt is not repeated on later launches.
        SpHelper.put("REQUEST_PERMISSION", true);
    }

    private void showQuitDialog() {
        ExitDialog.Companion.newInstance().show(getSupportFragmentManager(), "mQuitDialog");
    }

    @Override
    public void initViews() {
        initView();
        try {
            FontHelper.load(this, R.raw.fonts);
        } catch (IOException e) {
            e.printStackTrace();
        }

        viewModel = ViewModelProviders.of(this).get(CanvasViewModel.class);
        // Setting a value before observing makes the observer fire once as soon as it becomes
        // active, so the update check runs at start.
        viewModel.getLiveData().setValue(null);
        viewModel.getLiveData().observe(this, this::checkUpdate);

        Boolean requested = (Boolean) SpHelper.get("REQUEST_PERMISSION", false);
        if (!requested) {
            // Posted with a 2000 ms delay; onDestroy clears the handler so the request does not
            // fire after the activity is gone.
            handler.postDelayed(() -> {
                requestPermissions();
            }, 2000);
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerHelper.release();
        FontHelper.clear(this);
        // Passing null removes every pending callback, including the delayed permission request;
        // the handler is then nulled and must not be used again.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public boolean interceptBackPressed() {
        showQuitDialog();
        return true;
    }


    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, while the
     * other one stops at STARTED.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return MainActivity.this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return MainActivity.this.fragments.get(position);
        }
    }
}
