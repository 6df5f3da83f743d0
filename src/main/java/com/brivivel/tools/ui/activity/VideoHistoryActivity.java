package com.brivivel.tools.ui.activity;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.databinding.ActivityVideoHistoryBinding;
import com.brivivel.tools.ui.fragment.VideoHistoryFragment;

/**
 * Hosts VideoHistoryFragment in fmControl. This screen reads no extras.
 */
public class VideoHistoryActivity extends BaseActivity<ActivityVideoHistoryBinding> {


    public final void showHistoryFragment(){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        VideoHistoryFragment fragment = VideoHistoryFragment.newInstance();
        // replace, so each call leaves a single fragment in the container. commitAllowingStateLoss
        // also commits after state is saved, and the change may be lost on restore.
        transaction.replace(R.id.fmControl, fragment);
        transaction.commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public ActivityVideoHistoryBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityVideoHistoryBinding.inflate(inflater);
    }

    @Override
    public void onExtrasReady() {}

    @Override
    public void initData() {
        showHistoryFragment();
    }

}
