package com.android.mvideo.tools.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.ui.fragment.VideoHistoryFragment;

/**
 * 视频制作历史记录
 */
public class VideoHistoryActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        addHistoryFragment();
    }

    /**
     * Puts a new VideoHistoryFragment into fm_control unless one is already there. commitAllowingStateLoss avoids an exception
     * if state is already saved, but then the add may not survive a restore.
     */
    private void addHistoryFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentById(R.id.fm_control) != null) {
            return;
        }
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.fm_control, VideoHistoryFragment.newInstance());
        beginTransaction.commitAllowingStateLoss();
    }
}
