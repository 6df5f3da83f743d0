package com.android.mvideo.tools.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.ui.fragment.ExtractAudioFragment;
import com.android.mvideo.tools.ui.fragment.FlashbackVideoFragment;
import com.android.mvideo.tools.ui.fragment.VideoCompressFragment;
import com.android.mvideo.tools.ui.fragment.VideoVariableSpeedFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import util.FeatureGate;
import util.FontHelper;

import fragment.ExtractVideoFragment;
import fragment.SubtitleFragment;

import player.PlayerHelper;

import viewmodel.ExtractViewModel;

/**
 * Hosts one editing tool, chosen by the "title" intent extra, for a video picked on entry.
 */
public class FullScreenActivity extends BaseActivity {
    private ExtractViewModel viewModel;
    private String title;

    @BindView(R.id.fm_control)
    public FrameLayout mFMControl;

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public int getToolbarColor() {
        return getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_variable_speed;
    }

    @Override
    public void initData() {
        viewModel = ViewModelProviders.of(this).get(ExtractViewModel.class);
        // Doubles as the toolbar title. It must equal one of the six titles checked in
        // onActivityResult exactly, or no tool fragment is added.
        title = getIntent().getStringExtra("title");
        openPictureSelector();
    }

    @Override
    public void initViews() {
        getRightTextView().setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        // Acts only while the gate is off. With it on, tapping the right text does nothing here.
        if (!FeatureGate.isEnabled()) {
            viewModel.showAd();
        }
    }

    @Override
    public String getRightText() {
        return "完成";
    }

    @Override
    public int getRightTextColor() {
        return getResources().getColor(R.color.color_58FFAC);
    }

    @Override
    public String getTitleText() {
        return getPageTitle();
    }

    public String getPageTitle() {
        return title;
    }

    @Override
    public void finish() {
        super.finish();
        PlayerHelper.releaseAllVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, cancel included, closes the screen. An OK result with another request
        // code does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // An empty selection, or an empty path for the first item, also closes the
                    // screen.
                    if (medias != null && !medias.isEmpty()) {
                        String mediaName = FontHelper.getMediaPath(medias.get(0));
                        if (!TextUtils.isEmpty(mediaName)) {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction transaction = fm.beginTransaction();
                            // The page title picks the fragment that handles the chosen video
                            if ("视频变速".equals(getPageTitle())) {
                                transaction.add(R.id.fm_control, VideoVariableSpeedFragment.newInstance(
                                        mediaName));
                            } else if ("视频倒放".equals(getPageTitle())) {
                                transaction.add(R.id.fm_control, FlashbackVideoFragment.newInstance(mediaName));
                            } else if ("视频压缩".equals(getPageTitle())) {
                                transaction.add(R.id.fm_control, VideoCompressFragment.newInstance(mediaName));
                            } else if ("字幕制作".equals(getPageTitle())) {
                                transaction.add(R.id.fm_control, SubtitleFragment.Companion.newInstance(mediaName));
                            } else if ("提取音频".equals(getPageTitle())) {
                                transaction.add(R.id.fm_control, ExtractAudioFragment.newInstance(mediaName));
                            } else if ("提取视频".equals(getPageTitle())) {
                                transaction.add(R.id.fm_control, ExtractVideoFragment.Companion.newInstance(mediaName));
                            }
                            // Allowing state loss avoids the exception a plain commit throws once
                            // state has been saved. An unmatched title commits an empty
                            // transaction.
                            transaction.commitAllowingStateLoss();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayerHelper.onPause();
    }

    @Override
    public boolean interceptBackPressed() {
        // Players are released before the base class decides whether the back press is consumed.
        PlayerHelper.releaseAllVideos();
        return super.interceptBackPressed();
    }
}
