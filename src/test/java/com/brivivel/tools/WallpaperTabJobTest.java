/*
 * Runs the Wallpaper tab against a local HTTP server process serving a temporary folder, whose
 * subfolders under video are expected as categories and whose files as their videos. Each test
 * starts the server on a free port and points the app's wallpaper_api_base_url setting at it, then
 * stops it afterwards. One test reads the categories and a page's titles, lays out the list, opens
 * the second item and downloads it, comparing sizes. The other stops the server first and checks
 * the tab's built-in categories and its empty page.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivivel.tools.bean.VideoWallpaperItemInfo;
import com.brivivel.tools.ui.activity.VideoWallpaperDetailActivity;
import com.brivivel.tools.ui.fragment.VideoWallpaperFragment;
import com.brivivel.tools.ui.fragment.VideoWallpaperListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.util3.AppConstants;
import app.util3.AppInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Wallpaper tab: its categories and their videos from the wallpaper server (the stand-in,
 * stubs/server/server.py, on a folder of videos), a video downloaded into the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaper.class)
public class WallpaperTabJobTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Process server;
    private File folder;

    @Before
    public void serveVideos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder = temp.newFolder("server");
        // 动物 gets one video and 风景 two, which the first test expects as two categories and two
        // titles.
        new File(folder, "video/动物").mkdirs();
        new File(folder, "video/风景").mkdirs();
        Device.makeVideo(new File(folder, "video/动物"), "猫.mp4", 1);
        Device.makeVideo(new File(folder, "video/风景"), "海边.mp4", 1);
        Device.makeVideo(new File(folder, "video/风景"), "山谷.mp4", 1);
        int port = Device.freePort();
        server = Device.serve(folder, port);
        // AppInitializer is initialised before the put so the URL is stored; the value ends in a
        // slash as a base URL.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        AppInitializer.put("wallpaper_api_base_url", "http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopServer() {
        // Runs after every test, including the one that already stopped the server.
        server.destroy();
    }

    /** Main screen, 壁纸 tab. */
    private static VideoWallpaperListFragment wallpaperTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 壁纸 tab is pager item 1, and fragments.get(1) must be the list fragment.
        main.mBinding.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (VideoWallpaperListFragment) main.fragments.get(1);
    }

    private static List<String> tabTitles(VideoWallpaperListFragment tab) {
        SlidingTabLayout tabs = tab.getBinding().commonTabLayout;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
        }
        return titles;
    }

    private static VideoWallpaperFragment page(VideoWallpaperListFragment tab, int index) {
        tab.getBinding().mainPager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            // A pager can keep neighbouring pages resumed, so the shown page is the resumed one
            // whose user-visible hint is set; none matching throws AssertionError.
            if (page.isResumed() && page.getUserVisibleHint()) {
                return (VideoWallpaperFragment) page;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static List<String> titles(VideoWallpaperFragment page) {
        List<String> titles = new ArrayList<>();
        for (VideoWallpaperItemInfo item : page.getAdapter().getData()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void theTabListsTheServersCategoriesAndADownloadLandsInTheGallery() throws Exception {
        VideoWallpaperListFragment tab = wallpaperTab();
        VideoWallpaperJobTest.waitFor("the categories", () -> tabTitles(tab).size() == 2);
        assertEquals(List.of("动物", "风景"), tabTitles(tab));
        VideoWallpaperFragment scenery = page(tab, 1);
        VideoWallpaperJobTest.waitFor("the category's videos", () -> titles(scenery).size() == 2);
        // Titles are the file names without .mp4, in the server's order, so 山谷 comes before 海边.
        assertEquals(List.of("山谷", "海边"), titles(scenery));

        // The list is measured and laid out at 720 by 1200 by hand so view holders exist; without
        // it the holder lookup returns null.
        scenery.getBinding().videoList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        scenery.getBinding().videoList.layout(0, 0, 720, 1200);
        // Position 1 is 海边, the second title.
        scenery.getBinding().videoList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = VideoWallpaperJobTest.started(scenery.requireActivity());
        assertEquals(1, started.getIntExtra("from", -1));
        VideoWallpaperDetailActivity detail = Robolectric.buildActivity(VideoWallpaperDetailActivity.class, started).setup().get();
        detail.mBinding.downloadLayout.performClick();
        VideoWallpaperJobTest.waitFor("the download", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The file keeps its server name, and an equal length shows the whole file arrived.
        File saved = new File(AppConstants.PATH_APP_ROOT_IMAGE, "海边.mp4");
        assertTrue(saved.exists());
        assertEquals(new File(folder, "video/风景/海边.mp4").length(), saved.length());
    }

    @Test
    public void withNoServerTheTabShowsItsOwnCategoriesWithNoVideos() throws Exception {
        // Waiting for the process to exit means no server answers; the tab then shows its eight
        // built-in category titles.
        server.destroy();
        server.waitFor();
        VideoWallpaperListFragment tab = wallpaperTab();
        VideoWallpaperJobTest.waitFor("the categories", () -> !tabTitles(tab).isEmpty());
        assertEquals(List.of("最新", "热门", "精选", "科技", "个性", "动漫", "颜值", "风景"), tabTitles(tab));
        VideoWallpaperFragment latest = page(tab, 0);
        // The empty view is set only once loading has failed or come back empty, so the test waits
        // for it.
        VideoWallpaperJobTest.waitFor("the empty page", () -> latest.getAdapter().getEmptyView() != null);
        assertEquals("暂无数据", ((TextView) latest.getAdapter().getEmptyView().findViewById(R.id.empty_text)).getText().toString());
    }
}
