/*
 * Hosts a two-page voice-change screen, with an audio page at index 0 and a video page at index 1,
 * both held in a ViewPager that is bound to a tab layout. The activity talks to the pages only
 * through the shared MainViewModel. Selecting a page writes its index to tabSelection, the save
 * and reset icons write the current index to firstAction and secondAction, and the save icon is
 * hidden on page 0. initData first observes voidEvent so that posting to it loads an interstitial
 * ad, then builds the pages and listeners, then posts the event. Any voice preview still playing
 * is stopped on back or finish.
 */
package com.brivivel.tools.ui.activity;

import ad.gdt.AdCallbackHolder;
import ad.gdt.AdEngine;
import ad.gdt.AdManagerHolder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.databinding.ActivityVoiceChangeBinding;
import com.brivivel.tools.ui.adapter.VideoScrawlPageAdapter;
import com.brivivel.tools.ui.fragment.VideoVoiceChangeFragment;
import com.brivivel.tools.ui.fragment.VoiceChangeFragment;
import com.brivivel.tools.viewmodel.MainViewModel;

import io.microshow.aisound.AiSound;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import app.util3.CommonUtils;

@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nVoiceChangeActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 VoiceChangeActivity.kt\ncom/mvideo/tools/ui/activity/VoiceChangeActivity\n+ 2 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n*L\n1#1,116:1\n37#2:117\n36#2,3:118\n*S KotlinDebug\n*F\n+ 1 VoiceChangeActivity.kt\ncom/mvideo/tools/ui/activity/VoiceChangeActivity\n*L\n66#1:117\n66#1:118,3\n*E\n"})
public final class VoiceChangeActivity extends BaseActivity<ActivityVoiceChangeBinding> {
    public static final int STABILITY_VERSION = 8;
    // Tab titles in page order; initFragments adds the audio fragment first and the video fragment
    // second to match.
    public final ArrayList<String> mTabEntities = CollectionsKt.arrayListOf(new String[]{CommonUtils.getAppContext().getString(R.string.D), CommonUtils.getAppContext().getString(R.string.P5)});
    // Filled only by initFragments, which appends, so a second call would add duplicate pages.
    public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    public final Lazy modelLazy;
    // Ad engine fetched from AdManagerHolder under the key "gdt" at construction; setAdControl can
    // replace it.
    public AdEngine adControl;

    public VoiceChangeActivity() {
        VoiceChangeActivity voiceChangeActivity = this;
        this.modelLazy = LazyKt.lazy(() -> createModel(voiceChangeActivity));
        this.adControl = AdManagerHolder.getEngine("gdt");
    }

    public static final MainViewModel createModel(VoiceChangeActivity activity) {
        return (MainViewModel) new ViewModelProvider(activity).get(MainViewModel.class);
    }

    public final MainViewModel getModel() {
        return (MainViewModel) this.modelLazy.getValue();
    }

    // The event value is ignored; each emission of voidEvent loads one interstitial, with
    // callbacks configured by configureInterstitial.
    public static final Unit showInterstitialAd(VoiceChangeActivity activity, Void event) {
        activity.adControl.loadInterstitial(activity, callbacks -> configureInterstitial(callbacks));
        return Unit.INSTANCE;
    }

    // Sets no callbacks and leaves the holder unchanged; it only checks that the receiver is
    // non-null.
    public static final Unit configureInterstitial(AdCallbackHolder.AdCallbacks callbacks) {
        Intrinsics.checkNotNullParameter(callbacks, "$this$createInterstitial");
        return Unit.INSTANCE;
    }

    private final void initPageListener() {
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                // The save icon is hidden on the audio page (0) and shown on the video page (1).
                if (position == 0) {
                    VoiceChangeActivity.this.getBinding().saveIcon.setVisibility(View.GONE);
                } else {
                    VoiceChangeActivity.this.getBinding().saveIcon.setVisibility(View.VISIBLE);
                }
                // Publishes the selected index so that fragments observing the shared model can
                // react to the page switch.
                VoiceChangeActivity.this.getModel().getTabSelection().setValue(Integer.valueOf(position));
            }
        });
    }

    @NonNull
    @Override // com.brivivel.tools.base.BaseActivity
    public ActivityVoiceChangeBinding inflateBinding(@NonNull LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActivityVoiceChangeBinding viewBinding = ActivityVoiceChangeBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        return viewBinding;
    }

    private final void initClickListeners() {
        final VoiceChangeActivity voiceChangeActivity = this;
        getBinding().backIcon.setOnClickListener(view -> {
            voiceChangeActivity.finish();
        });
        getBinding().saveIcon.setOnClickListener(view -> {
            // Sends the current page index (0 or 1), which lets the observers tell which page the
            // save applies to.
            voiceChangeActivity.getModel().getFirstAction().setValue(Integer.valueOf(voiceChangeActivity.getBinding().viewPager.getCurrentItem()));
        });
        getBinding().resetIcon.setOnClickListener(view -> {
            // Reset follows the same pattern as save, but through secondAction.
            voiceChangeActivity.getModel().getSecondAction().setValue(Integer.valueOf(voiceChangeActivity.getBinding().viewPager.getCurrentItem()));
        });
    }

    private final void initFragments() {
        this.mFragmentList.add(VoiceChangeFragment.Companion.newInstance(0));
        this.mFragmentList.add(VideoVoiceChangeFragment.Companion.newInstance(1));
        ArrayList<Fragment> arrayList = this.mFragmentList;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The adapter serves pages by index from mFragmentList, using the support fragment
        // manager.
        VideoScrawlPageAdapter adapter = new VideoScrawlPageAdapter(arrayList, supportFragmentManager, 1);
        getBinding().viewPager.setAdapter(adapter);
        // Titles are matched to pages by index, so the array order must follow the page order.
        getBinding().tabLayout.setViewPager(getBinding().viewPager, this.mTabEntities.toArray(new String[0]));
        // Starts hidden because page 0 is shown first, and ViewPager does not call onPageSelected
        // for the initial page.
        getBinding().saveIcon.setVisibility(View.GONE);
    }

    public final AdEngine getAdControl() {
        return this.adControl;
    }

    public final void setAdControl(AdEngine baseEngine) {
        Intrinsics.checkNotNullParameter(baseEngine, "<set-?>");
        this.adControl = baseEngine;
    }

    // Stops any voice preview that is still playing.
    public final void stopSound() {
        // The check means stopSound is only called while a preview is actually playing.
        if (AiSound.isPlay()) {
            AiSound.stopSound();
        }
    }

    @Override // com.brivivel.tools.base.BaseActivity
    public boolean isBackInterceptEnabled() {
        // Preview audio is stopped whenever the back intercept is queried, before the base class
        // decides whether to intercept.
        stopSound();
        return super.isBackInterceptEnabled();
    }

    @Override
    public void finish() {
        // Also covers the back icon, which leaves through finish(), so audio never outlives the
        // screen.
        stopSound();
        super.finish();
    }

    @Override // com.brivivel.tools.base.BaseActivity
    public String getTitleText() {
        String string = CommonUtils.getAppContext().getString(R.string.u2);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override // com.brivivel.tools.base.BaseActivity
    public void onExtrasReady() {

    }

    @Override // com.brivivel.tools.base.BaseActivity
    public void initData() {
        LiveData<Void> voidEvent = getModel().getVoidEvent();
        final VoiceChangeActivity voiceChangeActivity = this;
        Function1<Void, Unit> function = event -> showInterstitialAd(voiceChangeActivity, event);
        // The observer is registered with this activity as lifecycle owner, so events arrive only
        // while the activity is active.
        voidEvent.observe(this, new FunctionObserver(function));
        // Pages, page listener and click listeners must exist before any model events drive the
        // UI.
        initFragments();
        initPageListener();
        initClickListeners();
        // Posting null fires the observer above, so one interstitial load starts once the activity
        // is active.
        getModel().getVoidEvent().setValue(null);
    }
}
