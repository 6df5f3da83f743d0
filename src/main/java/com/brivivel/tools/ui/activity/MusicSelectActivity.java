/*
 * Shows a music picker screen: it hosts a MusicPlayerFragment and watches the selected-music
 * LiveData of an activity-scoped MainViewModel. When a track arrives, it opens the next screen
 * with that track and closes itself.
 */
package com.brivivel.tools.ui.activity;

import android.view.LayoutInflater;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.bean.MusicInfo;
import com.brivivel.tools.databinding.ActivityMusicSelectBinding;
import com.brivivel.tools.ui.fragment.MusicPlayerFragment;
import com.brivivel.tools.viewmodel.MainViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import navigation.ActivityNavigator;

import org.jetbrains.annotations.NotNull;

import app.util3.CommonUtils;
import app.util3.FileUtils;

public final class MusicSelectActivity extends BaseActivity<ActivityMusicSelectBinding> {
    @NotNull
    public final Lazy model$delegate;

    public MusicSelectActivity() {
        final MusicSelectActivity activity = this;
        // The view model is fetched on the first getModel call rather than here, because
        // ViewModelProvider needs the activity attached to its application, which it is not while
        // the constructor runs.
        this.model$delegate = LazyKt.lazy(() -> createModel(activity));
    }

    /**
     * Runs on each selected-music change: passes the track path to FileUtils.getVideoTempPath,
     * starts the next screen with the track, then finishes so back does not return to the picker.
     * Returns Unit to fit Function1.
     */
    public static final Unit onMusicSelected(MusicSelectActivity musicSelectActivity, MusicInfo musicInfo) {
        FileUtils.getVideoTempPath(musicInfo.getPath());
        ActivityNavigator.openWithMusic(musicSelectActivity, musicInfo);
        musicSelectActivity.finish();
        return Unit.INSTANCE;
    }

    public static final MainViewModel createModel(MusicSelectActivity activity) {
        // Repeated calls with the same activity return the same MainViewModel instance while the
        // activity's view model store lives.
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @NotNull
    public final MainViewModel getModel() {
        return (MainViewModel) this.model$delegate.getValue();
    }

    @Override
    @NotNull
    public ActivityMusicSelectBinding inflateBinding(@NotNull LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActivityMusicSelectBinding inflate = ActivityMusicSelectBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    @NotNull
    public String getTitleText() {
        String string = CommonUtils.getAppContext().getString(R.string.K);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public void onExtrasReady() {
    }

    @Override
    public void initData() {
        // Adds the player fragment into the W0 container with argument 2, then observes; because
        // the observer is bound to this activity's lifecycle, it gets values only while the
        // activity is started and is removed once it is destroyed.
        getSupportFragmentManager().beginTransaction().add(R.id.W0, MusicPlayerFragment.Companion.newInstance(2)).commit();
        LiveData selectedMusic = getModel().getSelectedMusic();
        final MusicSelectActivity activity = this;
        Function1<MusicInfo, Unit> function = (info) -> onMusicSelected(activity, info);
        selectedMusic.observe(this, new FunctionObserver(function));
    }
}
