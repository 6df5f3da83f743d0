/*
 * Reads the picked list from the extras into mediaList, hands it to the concat video view in
 * initData and starts playback there. onDestroy releases the view before the base class tears
 * down.
 */
package com.brivivel.tools.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.databinding.ActivityVideoJointBinding;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Plays the videos picked for merging on the Home tab one after another. The list comes in the
 * extra "data".
 */
public class VideoJointActivity extends BaseActivity<ActivityVideoJointBinding> {

    public ArrayList<LocalMedia> mediaList;

    @NonNull
    @Override
    public ActivityVideoJointBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityVideoJointBinding.inflate(inflater);
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // A missing key leaves mediaList null, and initData passes it to the view without a check.
        mediaList = bundle.getParcelableArrayList("data");
    }

    @Override
    public void onExtrasReady() {
    }

    @Override
    public void initData() {
        mBinding.concatVideoView.setPath(mediaList);
        mBinding.concatVideoView.playMusic();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy(), while the view can still be reached through mBinding.
        mBinding.concatVideoView.release();
        super.onDestroy();
    }
}
