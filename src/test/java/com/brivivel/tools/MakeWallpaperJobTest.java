package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivivel.tools.dialog.EditSubtitleDialog;
import com.brivivel.tools.ui.activity.MakeWallpaperActivity;
import com.brivivel.tools.ui.activity.VideoPreviewActivity;

import navigation.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The danmu wallpaper screen: type a text, 制作 makes the scrolling-text video in three ffmpeg steps
 * (frame, text, a quarter turn) and opens it on the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeWallpaperJobTest {

    @Test
    public void typedTextBecomesATurnedScrollingVideo() throws Exception {
        // The main screen puts the app's font in place, as on each start; no button of the built
        // screens opens the maker, so it is opened as the navigator does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityNavigator.openCustomWallpaper(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MakeWallpaperActivity.class.getName(), started.getComponent().getClassName());
        MakeWallpaperActivity screen = Robolectric.buildActivity(MakeWallpaperActivity.class, started).setup().get();

        screen.getBinding().inputText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditSubtitleDialog input = (EditSubtitleDialog) screen.getSupportFragmentManager().findFragmentByTag("EditSubtitleDialog");
        assertEquals("预览", input.getBinding().issueButton.getText().toString());
        input.getBinding().inputEdit.setText("Good night");
        input.getBinding().issueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Good night", screen.getBinding().makeText.getText().toString());

        TextView make = screen.getRightTextView();
        assertEquals("制作", make.getText().toString());
        make.performClick();
        Device.waitFor("the result screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("弹幕壁纸", result.getStringExtra("from"));
        File video = new File(result.getStringExtra("url"));
        String[] size = Device.sizeOf(video).split(",");
        // Made upright on the screen's frame, then turned: wider than high.
        assertTrue(Device.sizeOf(video), Integer.parseInt(size[0]) > Integer.parseInt(size[1]));
        assertTrue(Device.durationMs(video) > 2000);
    }
}
