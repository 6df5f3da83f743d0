/*
 * Calls openVideoPicker once the view model exists, then handles the picker's result. A result
 * with request code 188 makes the activity add, into fmControl, the tool fragment that matches the
 * page title, passing it the picked file's path. A tap on the toolbar's right text goes through
 * ToolbarRightConfirmViewModel to whichever fragment observes it. A cancelled pick, an empty
 * selection or an empty path finishes the activity.
 */
package com.brivivel.tools.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.databinding.ActivityCutSizeBinding;
import com.brivivel.tools.ui.fragment.ClipVideoFragment;
import com.brivivel.tools.ui.fragment.CropVideoFragment;
import com.brivivel.tools.ui.fragment.DeleteWatermarkFragment;
import com.brivivel.tools.ui.fragment.VideoToGifFragment;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.util3.FileUtils;

/**
 * Hosts one editing tool, chosen by the "title" intent extra, for a video picked on entry: the
 * tools that work on the picture and the time range (GIF, clip, watermark, crop, rotate).
 */
public class ControlActivity extends BaseActivity<ActivityCutSizeBinding> {
    /**
     * Scoped to this activity, so a fragment sees triggerConfirm only if it gets the model from
     * the activity's scope.
     */
    private ToolbarRightConfirmViewModel viewModel;
    private String title;

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @NonNull
    @Override
    public ActivityCutSizeBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityCutSizeBinding.inflate(inflater);
    }

    @Override
    public void onExtrasReady() {
        // Doubles as the toolbar title. It must equal one of the titles checked in
        // onActivityResult exactly, or no tool fragment is added.
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {
        // The view model is created before the picker opens, so it is in place when the chosen
        // fragment later asks for it.
        viewModel = ViewModelProviders.of(this).get(ToolbarRightConfirmViewModel.class);
        openVideoPicker();
    }

    @Override
    public void onViewBound(Bundle savedInstanceState) {
        getRightTextView().setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        // The tool fragment observes the confirm event and starts its work.
        viewModel.triggerConfirm();
    }

    @Override
    public String getRightText() {
        return "完成";
    }

    @Override
    public int getRightTextColor() {
        return getResources().getColor(R.color.theme_color);
    }

    @Override
    public String getTitleText() {
        // This comes from the intent extra, so it is null until onExtrasReady has run.
        return getPageTitle();
    }

    public String getPageTitle() {
        return title;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as backing out of the picker, closes the screen, because
        // no tool can run without a video.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Only the first picked item is used. A null or empty list finishes the
                    // activity.
                    List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
                    if (medias != null && !medias.isEmpty()) {
                        String mediaName = FileUtils.getLocalMediaPath(medias.get(0));
                        // TextUtils.isEmpty covers both a null path and an empty one, and either
                        // finishes the activity.
                        if (!TextUtils.isEmpty(mediaName)) {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction transaction = fm.beginTransaction();
                            // The page title picks the fragment that handles the chosen video
                            if (getString(R.string.v0).equals(getPageTitle())) {
                                transaction.add(R.id.fmControl, VideoToGifFragment.newInstance(mediaName));
                            } else if (getString(R.string.l1).equals(getPageTitle())) {
                                transaction.add(R.id.fmControl, ClipVideoFragment.newInstance(mediaName));
                            } else if (getString(R.string.X3).equals(getPageTitle())) {
                                transaction.add(R.id.fmControl, DeleteWatermarkFragment.newInstance(mediaName));
                            } else if (getString(R.string.E0).equals(getPageTitle())) {
                                transaction.add(R.id.fmControl, CropVideoFragment.newInstance(mediaName));
                            } else if (getString(R.string.w4).equals(getPageTitle())) {
                                transaction.add(R.id.fmControl, RotateFragment.Companion.newInstance(mediaName));
                            }
                            // If the title matches none of the five strings, nothing is added and
                            // an empty transaction is committed. commitAllowingStateLoss lets the
                            // add run even when the result arrives after the state was saved.
                            transaction.commitAllowingStateLoss();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    break;
                // A request code other than 188 does nothing and leaves the activity open.
                default:
                    break;
            }
        } else {
            finish();
        }
    }
}
