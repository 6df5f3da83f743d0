/*
 * Adds the canvas fragment for the "path" extra and relays taps on the toolbar's right text as a
 * confirm signal. The tap only calls triggerConfirm() on the activity-scoped
 * ToolbarRightConfirmViewModel. Any fragment observing that ViewModel at activity scope reacts to
 * it.
 */
package com.brivivel.tools.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.databinding.ActivityDragBinding;
import com.brivivel.tools.ui.fragment.VideoCanvasFragment;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

/**
 * Hosts the video canvas tool for the video picked on Home ("path"); the toolbar's right text
 * asks the tool for its export.
 */
public class DragActivity extends BaseActivity<ActivityDragBinding> {
    private ToolbarRightConfirmViewModel viewModel;
    private String path;

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @NonNull
    @Override
    public ActivityDragBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityDragBinding.inflate(inflater);
    }

    @Override
    public void onExtrasReady() {
        // A missing extra leaves path null, and it is passed to the fragment as it is.
        path = getIntent().getStringExtra("path");
    }

    @Override
    public void initData() {
        // Scoped to this activity, so fragments that ask for it with the activity as owner get
        // this same instance.
        viewModel = ViewModelProviders.of(this).get(ToolbarRightConfirmViewModel.class);
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mFMVideo, VideoCanvasFragment.Companion.newInstance(path))
                .commitAllowingStateLoss();
    }

    @Override
    public void onViewBound(Bundle savedInstanceState) {
        // The listener only forwards the tap. The export itself happens wherever the confirm event
        // is observed.
        getRightTextView().setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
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
        return getString(R.string.grid_canvas_title);
    }
}
