/*
 * Drives the app's launch under Robolectric, starting SplashActivity through the package's
 * launcher intent and finding the consent dialog by its fragment tag. The tests check what the
 * splash starts or finishes after agreeing, after refusing, or with consent already stored.
 * Consent lives in AppInitializer under one key, read with a default of 1, so a test that stores 3
 * before launching sees no dialog. The last test builds MainActivity directly and clicks each tab
 * title in turn, checking the pager position and that the matching fragment is resumed and shown.
 */
package com.brivivel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivivel.tools.dialog.PrivacyProtocolDialog;
import com.brivivel.tools.ui.activity.SplashActivity;
import com.brivivel.tools.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.util3.AppInitializer;

import static org.robolectric.Shadows.shadowOf;

/** The start: consent on first launch, then the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Resolving the launcher intent, instead of naming the activity, makes the first assertion
     * also check that the manifest makes SplashActivity the entry point. setup() runs create,
     * start and resume, and idling the main looper lets posted work such as showing the dialog run
     * before the test looks.
     */
    private SplashActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return splash;
    }

    /**
     * Returns null when no fragment holds the tag, which storedConsentSkipsTheDialog relies on.
     */
    private static PrivacyProtocolDialog consentDialog(SplashActivity splash) {
        return (PrivacyProtocolDialog) splash.getSupportFragmentManager().findFragmentByTag("privacyProtocolDialog");
    }

    @Test
    public void firstLaunchShowsTheConsentDialogAndStaysOnTheSplash() {
        SplashActivity splash = launch();
        PrivacyProtocolDialog dialog = consentDialog(splash);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getBinding().contentView.getText().toString().contains("《隐私政策》"));
        // No started intent means the splash waits on the dialog instead of moving on.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theConsentTextLinksToTheAgreementAndThePolicyPages() {
        SplashActivity splash = launch();
        TextView content = consentDialog(splash).getBinding().contentView;
        // Collects every clickable span over the whole text; the test pairs them with pages by
        // index, so the spans must come back agreement first, then policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"file:///android_asset/user_agreement.html", "file:///android_asset/user_privacy.html"};
        for (int i = 0; i < links.length; i++) {
            // Clicking a span with the content view as its widget starts WebActivity from the
            // splash; getNextStartedActivity consumes that intent, so each loop turn sees only its
            // own.
            links[i].onClick(content);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i], web.getStringExtra("url"));
            // Building the web screen from the captured intent checks that it hands the url extra
            // to its WebView unchanged.
            WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
            assertEquals(pages[i], shadowOf(page.mBinding.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void agreeStoresConsentAndOpensTheMainScreen() {
        SplashActivity splash = launch();
        consentDialog(splash).getBinding().confirmView.performClick();
        // Idling lets the click's posted work finish before the assertions.
        ShadowLooper.idleMainLooper();
        // Reading with default 1 and getting 3 shows the click wrote the key.
        assertEquals(3, AppInitializer.get("SHOW_PRIVACY_PROTOCOL_1", 1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedConsentSkipsTheDialog() {
        // The store is initialised before launch so put can write the value before SplashActivity
        // starts.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        AppInitializer.put("SHOW_PRIVACY_PROTOCOL_1", 3);
        SplashActivity splash = launch();
        assertNull(consentDialog(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = launch();
        consentDialog(splash).getBinding().cancelView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The key still reads as the default, as on a first launch.
        assertEquals(1, AppInitializer.get("SHOW_PRIVACY_PROTOCOL_1", 1));
    }

    /**
     * Climbs from a view to the nearest ancestor with a click listener, since the tab's title view
     * may not carry one itself; such an ancestor must exist for the loop to end.
     */
    private static android.view.View clickable(android.view.View view) {
        while (!view.hasOnClickListeners()) {
            view = (android.view.View) view.getParent();
        }
        return view;
    }

    @Test
    public void eachOfTheFiveTabsShowsItsPage() {
        // Built directly, so the tabs are tested without the splash or consent dialog.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        String[] titles = {"首页", "壁纸", "剪辑", "播放器", "我的"};
        assertEquals(5, main.mBinding.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], main.mBinding.tabLayout.getTitleView(i).getText().toString());
            // Idle after the click so the pager switch and fragment lifecycle changes settle
            // before position i is checked.
            clickable(main.mBinding.tabLayout.getTitleView(i)).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, main.mBinding.viewPager.getCurrentItem());
            // main.fragments is indexed like the tabs, so fragment i must be the page for title i.
            Fragment page = main.fragments.get(i);
            assertTrue(page.isResumed());
            assertNotNull(page.getView());
            assertTrue(page.getView().isShown());
        }
    }
}
