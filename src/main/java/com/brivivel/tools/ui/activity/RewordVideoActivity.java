/*
 * Hosts a reward-video view inflated through view binding: the ad loads once the views are bound,
 * and the activity forwards its pause, resume and destroy calls to that view. A close request from
 * the view funnels into onADClose, while onADError uses the other enum value, and each path sets
 * its result before finishing.
 */
package com.brivivel.tools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.bean.REWORDCLOSETYPE;
import com.brivivel.tools.databinding.ActivityRewordVideoBinding;
import com.brivivel.tools.listener.RewordVideoListener;

/**
 * Hosts a reward video ad. Close and error both finish with RESULT_OK; the "type" extra tells them
 * apart. The ad view's close button closes the ad.
 */
public final class RewordVideoActivity extends BaseActivity<ActivityRewordVideoBinding> implements RewordVideoListener {

    @NonNull
    @Override
    public ActivityRewordVideoBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityRewordVideoBinding.inflate(inflater);
    }

    @Override
    public void onExtrasReady() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewBound(Bundle savedInstanceState) {
        // Loading waits for onViewBound because the view is reached through getBinding().
        getBinding().rewordVideo.loadAD("", this);
    }

    @Override
    public boolean isBackInterceptEnabled() {
        return true;
    }

    @Override
    public void onClickClose(boolean close) {
        // The close flag is ignored; every close request ends exactly as onADClose does.
        onADClose();
    }

    public void onADClick() {

    }

    public void onADClose() {
        // The extra holds the enum constant's name, so a receiver can turn it back into the
        // constant with REWORDCLOSETYPE.valueOf.
        setResult(RESULT_OK, new Intent().putExtra("type", REWORDCLOSETYPE.REWORDCLOS.name()));
        finish();
    }

    public void onADError() {
        setResult(RESULT_OK, new Intent().putExtra("type", REWORDCLOSETYPE.REWORDERROR.name()));
        finish();
    }

    @Override
    public void onDestroy() {
        // Before super.onDestroy(), which lets the binding go.
        getBinding().rewordVideo.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view is paused after the activity and resumed after it below, which keeps its
        // playback in step with the activity's lifecycle.
        getBinding().rewordVideo.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().rewordVideo.onResume();
    }
}
