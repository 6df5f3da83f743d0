/*
 * Tests picture wallpapers against a local HTTP server that each test starts over its own
 * temporary folder. Setup writes two pictures under a category path, serves the folder on a free
 * port and puts the base URL in the system property python.env.PICTURE_SITE_URL. Teardown stops
 * the process and clears the property, so no test sees another's server. The tests open the second
 * category's list and check its names and the viewer's counter, check the empty state with the
 * server gone, and set a device picture as the wallpaper through the first category. The
 * DeviceWallpaper shadow records what was set.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.bean.WallpaperInfo;
import com.brivivel.tools.ui.activity.MorePicWallpaperActivity;
import com.brivivel.tools.ui.activity.PhotoDetailActivity;
import com.brivivel.tools.ui.activity.PicWallpaperActivity;
import com.brivivel.tools.ui.fragment.PicWallpaperItemFragment;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture wallpapers (Home's tool grid, 图片壁纸): a category's pictures from the picture site (the
 * stand-in, stubs/server/server.py, on a folder of pictures) opened in the picture viewer, and a
 * device picture (本机图片) set as the wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaper.class)
public class PicWallpaperJobTest {

    /**
     * JUnit deletes this folder after each test, so each test serves a fresh set of pictures.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The server process is shared by setup, teardown and the empty-state test, which stops it
     * early.
     */
    private Process server;

    @Before
    public void servePictures() throws Exception {
        // The image permission is granted with the storage ones, so the device picture can be
        // read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This folder is the root the server serves.
        File folder = temp.newFolder("site");
        // The pictures sit under this relative path inside the served folder; the list test
        // expects exactly the two names written here.
        File category = new File(folder, "bizhitupian/shoujibizhi");
        category.mkdirs();
        Device.makePicture(category, "mountain.jpg", 360, 640);
        Device.makePicture(category, "sea.png", 360, 640);
        // A port found free at run time keeps tests clear of ports already in use.
        int port = Device.freePort();
        server = Device.serve(folder, port);
        // The URL is published only once the server has been started, pointing at its port on the
        // loopback address.
        System.setProperty("python.env.PICTURE_SITE_URL", "http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopServer() {
        // Process.destroy has no effect on a process that has already ended, so this is harmless
        // after the empty-state test.
        server.destroy();
        // Clearing the property keeps a later test from reaching a server that no longer runs.
        System.clearProperty("python.env.PICTURE_SITE_URL");
    }

    /** The category grid, laid out, with its item at that position tapped. */
    private static MorePicWallpaperActivity tapCategory(int position) {
        MorePicWallpaperActivity grid = Robolectric.buildActivity(MorePicWallpaperActivity.class).setup().get();
        // Runs the grid's posted setup before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = grid.getBinding().moreRecycler;
        // The list must be measured and laid out at an exact size before view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the click's posted work, so the screen it starts is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    /** 常用 (the grid's second item) opened: its picture list. */
    private static PicWallpaperItemFragment commonPictures() {
        // Position 1 is the second category in the grid.
        MorePicWallpaperActivity grid = tapCategory(1);
        // VideoWallpaperJobTest.started reads the intent the grid started.
        Intent started = VideoWallpaperJobTest.started(grid);
        assertEquals(PicWallpaperActivity.class.getName(), started.getComponent().getClassName());
        PicWallpaperActivity page = Robolectric.buildActivity(PicWallpaperActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page title must match the tapped category.
        assertEquals("常用", page.titleView.getText().toString());
        // The page's first fragment is the picture list.
        return (PicWallpaperItemFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    private static List<String> pictures(PicWallpaperItemFragment list) {
        List<String> names = new ArrayList<>();
        for (WallpaperInfo info : list.getMAdapter().getData()) {
            // Keeps the part after the last slash; ".../shoujibizhi/sea.png" gives "sea.png". A
            // value with no slash gives -1 + 1 = 0 and is kept whole.
            names.add(info.getPic().substring(info.getPic().lastIndexOf('/') + 1));
        }
        return names;
    }

    @Test
    public void aCategoryListsThePicturesOfTheSiteAndATapShowsThem() throws Exception {
        PicWallpaperItemFragment list = commonPictures();
        // The pictures arrive from the server asynchronously, so the test waits until the adapter
        // holds data.
        VideoWallpaperJobTest.waitFor("the pictures", () -> !list.getMAdapter().getData().isEmpty());
        // The names must be exactly these two, in this order.
        assertEquals(List.of("mountain.jpg", "sea.png"), pictures(list));

        RecyclerView pictures = list.getBinding().recyclerVideo;
        pictures.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 720, 1200);
        // Position 1 is the second picture, sea.png.
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = VideoWallpaperJobTest.started(list.requireActivity());
        assertEquals(PhotoDetailActivity.class.getName(), started.getComponent().getClassName());
        // The viewer is told which picture was tapped through the "position" extra.
        assertEquals(1, started.getIntExtra("position", -1));
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, started).setup().get();
        // The counter shows the 1-based position, 1 + 1 = 2, and the total of two pictures as
        // "/2".
        assertEquals("2", detail.mBinding.picNumLarge.getText().toString());
        assertEquals("/2", detail.mBinding.picNumSmall.getText().toString());
    }

    @Test
    public void withNoServerTheListShowsItsEmptyState() throws Exception {
        server.destroy();
        // Waiting for the process to end makes sure the port is closed before the list asks for
        // pictures.
        server.waitFor();
        PicWallpaperItemFragment list = commonPictures();
        // The wait ends once the adapter has been given an empty view.
        VideoWallpaperJobTest.waitFor("the empty state", () -> list.getMAdapter().getEmptyView() != null);
        // The empty view's text must be the load-failure message.
        assertEquals("加载失败", ((TextView) list.getMAdapter().getEmptyView().findViewById(R.id.empty_text)).getText().toString());
    }

    @Test
    public void aDevicePictureIsSetAsTheWallpaper() throws Exception {
        File picture = Device.makePicture(Device.picturesFolder(), "beach.jpg", 320, 480);
        // Position 0, the device-picture item, asks the picker for a result rather than opening a
        // list page.
        MorePicWallpaperActivity grid = tapCategory(0);
        ShadowActivity.IntentForResult request = shadowOf(grid).getNextStartedActivityForResult();
        // The request must use the picker's standard choose code, which the result below is
        // matched against.
        assertEquals(PictureConfig.CHOOSE_REQUEST, request.requestCode);
        LocalMedia chosen = new LocalMedia();
        chosen.setRealPath(picture.getPath());
        chosen.setPath(picture.getPath());
        ArrayList<LocalMedia> selection = new ArrayList<>();
        selection.add(chosen);
        // The selection comes back as the picker would deliver it: RESULT_OK with a one-item list
        // under the selection key.
        shadowOf(grid).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, selection));
        // Runs whatever the result handler posted, including the toast.
        shadowOf(Looper.getMainLooper()).idle();
        // The DeviceWallpaper shadow returns the bitmap it was given; a non-null value shows the
        // wallpaper was set.
        Bitmap wallpaper = DeviceWallpaper.picture();
        assertNotNull(wallpaper);
        // The latest toast must be the success message.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
