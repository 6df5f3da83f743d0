package com.easy.exoplayer.activity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Metadata;

import com.easy.exoplayer.R;
import com.easy.exoplayer.info.ExoPlayInfo;
import com.easy.exoplayer.widget.EasyExoPlayerView;
import com.easy.exoplayer.widget.IJKPlayerControlView;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util2.WindowUtil;

@Metadata(d1 = {"\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003J\u0012\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0014J\u0018\u0010\u0017\u001a\u00020\u00142\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u001bH\u0002J\u0018\u0010\u001c\u001a\u00020\u00142\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u001bH\u0002J\u0006\u0010\u001d\u001a\u00020\u001eJ\b\u0010\u001f\u001a\u00020\u0014H\u0014J\b\u0010 \u001a\u00020\u001eH\u0002J\b\u0010!\u001a\u00020\u001eH\u0002J\b\u0010\"\u001a\u00020\u0014H\u0014R\u001d\u0010\u0004\u001a\u0004\u0018\u00010\u00058FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007R\u001d\u0010\n\u001a\u0004\u0018\u00010\u00058FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\f\u0010\t\u001a\u0004\b\u000b\u0010\u0007R\u001a\u0010\r\u001a\u00020\u000eX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012\u00a8\u0006#"}, d2 = {"Lcom/easy/exoplayer/activity/ExoPlayerActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "<init>", "()V", "url", "", "getUrl", "()Ljava/lang/String;", "url$delegate", "Lkotlin/Lazy;", "name", "getName", "name$delegate", "exoplayer", "Lcom/easy/exoplayer/widget/EasyExoPlayerView;", "getExoplayer", "()Lcom/easy/exoplayer/widget/EasyExoPlayerView;", "setExoplayer", "(Lcom/easy/exoplayer/widget/EasyExoPlayerView;)V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onInitExoPlayer", "content", "Landroid/view/ViewGroup;", "lpParent", "Landroid/widget/FrameLayout$LayoutParams;", "onInitIjkPlayer", "isRtsp", "", "onPause", "isInitializedExo", "isInitializedVLC", "onDestroy", "exoplayer_release"}, k = 1, mv = {2, 1, 0}, xi = 48)
public final class ExoPlayerActivity extends AppCompatActivity {
    public EasyExoPlayerView exoplayer;

    @NotNull
    public final Lazy url$delegate = LazyKt.lazy(() -> readUrl(this));

    @NotNull
    public final Lazy name$delegate = LazyKt.lazy(() -> readName(this));

    public static final String readName(ExoPlayerActivity exoPlayerActivity) {
        return exoPlayerActivity.getIntent().getStringExtra("name");
    }

    public static final void onControllerVisibilityChanged(ExoPlayerActivity exoPlayerActivity, int i) {
        // 8 is View.GONE: the controller has just been hidden
        if (i == 8) {
            WindowUtil windowUtil = WindowUtil.INSTANCE;
            Window window = exoPlayerActivity.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
            windowUtil.hideSystemBars(window, false);
        }
    }

    public static final void onBackClick(ExoPlayerActivity exoPlayerActivity, View view) {
        exoPlayerActivity.finish();
    }

    public static final String readUrl(ExoPlayerActivity exoPlayerActivity) {
        return exoPlayerActivity.getIntent().getStringExtra("url");
    }

    @NotNull
    public final EasyExoPlayerView getExoplayer() {
        EasyExoPlayerView easyExoPlayerView = this.exoplayer;
        if (easyExoPlayerView != null) {
            return easyExoPlayerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("exoplayer");
        return null;
    }

    @Nullable
    public final String getName() {
        return (String) this.name$delegate.getValue();
    }

    @Nullable
    public final String getUrl() {
        return (String) this.url$delegate.getValue();
    }

    public final boolean isInitializedExo() {
        return this.exoplayer != null;
    }

    public final boolean isInitializedVLC() {
        return false;
    }

    public final boolean isRtsp() {
        String url = getUrl();
        return url != null && StringsKt.startsWith(url, "rtsp", false);
    }

    public final void onInitExoPlayer(ViewGroup content, FrameLayout.LayoutParams lpParent) {
        setExoplayer(new EasyExoPlayerView(this, null, 2, null));
        content.addView(getExoplayer(), lpParent);
        getExoplayer().setUrl(new ExoPlayInfo(getUrl(), getName()));
        getExoplayer().setControllerVisibilityListener(i -> onControllerVisibilityChanged(this, i));
        getExoplayer().setMBackClickListener(view -> onBackClick(this, view));
    }

    public final void onInitIjkPlayer(ViewGroup content, FrameLayout.LayoutParams lpParent) {
        IJKPlayerControlView iJKPlayerControlView = new IJKPlayerControlView(this, null, 2, null);
        content.addView(iJKPlayerControlView, lpParent);
        iJKPlayerControlView.setPlayer(getUrl());
    }

    public final void setExoplayer(@NotNull EasyExoPlayerView easyExoPlayerView) {
        Intrinsics.checkNotNullParameter(easyExoPlayerView, "<set-?>");
        this.exoplayer = easyExoPlayerView;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exo_player);
        WindowUtil windowUtil = WindowUtil.INSTANCE;
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        // the boolean argument is left at its default value (mask 2)
        WindowUtil.hideSystemBars$default(windowUtil, window, false, 2, null);
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
        Intrinsics.checkNotNull(viewGroup);
        onInitExoPlayer(viewGroup, layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isInitializedExo()) {
            getExoplayer().release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInitializedExo()) {
            getExoplayer().pausePlayback();
        }
    }
}
