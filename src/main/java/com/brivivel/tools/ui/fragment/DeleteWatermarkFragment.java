/*
 * Plays the video named in the arguments under an overlay for marking the watermark area. On the
 * toolbar's confirm event it hands the overlay, the player and the path to a WatermarkPresenter.
 * The first rendered frame insets the overlay from the visible video surface and makes it visible,
 * which startRemoval requires. Presenter results pass through LiveData on the activity-scoped
 * ToolbarRightConfirmViewModel; the observers here dismiss the loading dialog and, on success,
 * open the result screen. An interstitial ad is also requested in initData from the engine
 * registered as "gdt".
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.media3.common.Player;

import ad.gdt.AdCallbackHolder;
import ad.gdt.AdEngine;
import ad.gdt.AdManagerHolder;

import kotlin.Unit;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentDeleteWatermarkBinding;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import app.presenter.WatermarkPresenter;
import app.util3.ScreenUtils;
import app.util3.ToastUtils;
import app.view.SearchResultView;

import navigation.ActivityNavigator;

public class DeleteWatermarkFragment extends BaseFragment<FragmentDeleteWatermarkBinding>
    implements SearchResultView {
    /**
     * Looked up when the fragment is constructed, before any view exists.
     */
    public AdEngine adProvider = AdManagerHolder.INSTANCE.getEngine("gdt");
    public ToolbarRightConfirmViewModel viewModel;
    public String videoPath;
    public WatermarkPresenter remover;
    /**
     * Mirrors the player's isPlaying callbacks; togglePlayPause reads it.
     */
    public boolean playing;
    /**
     * Makes initSurface act only once per fragment instance.
     */
    public boolean layoutPosted = false;
    @Override
    @NonNull
    public FragmentDeleteWatermarkBinding createBinding(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root) {
        return FragmentDeleteWatermarkBinding.inflate(inflater, root, false);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Requires the videoPath argument that newInstance sets.
        videoPath = bundle.getString("videoPath");
        remover = new WatermarkPresenter();
        remover.attach(this);
        viewModel = ViewModelProviders.of(getActivity()).get(ToolbarRightConfirmViewModel.class);

        binding.emptyVideoPlayer.setUrl(videoPath);
        binding.emptyVideoPlayer.addListener(new Player.Listener(){
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                playing = isPlaying;
                if (isPlaying){
                    // 播放中
                    binding.videoStatusImage.setImageResource(R.drawable.I1);
                }else{
                    // 暂停中
                    binding.videoStatusImage.setImageResource(R.drawable.S1);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // 视频播放结束
                if (playbackState==4){
                    // When playback ends, the icon returns to the one shown while paused.
                    binding.videoStatusImage.setImageResource(R.drawable.S1);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
                initSurface();
            }
        });
        binding.emptyVideoPlayer.start();
        viewModel.getConfirmEvent().observe(this,this::onExportRequested);
        viewModel.resultPath.observe(this,this::onExportResult);
        viewModel.backEvent.observe(this,this::onRemovalFailed);
        binding.videoStatusImage.setOnClickListener(this::togglePlayPause);
        // The callback passed here ignores every ad event and returns null.
        adProvider.loadInterstitial(requireActivity(), (AdCallbackHolder.AdCallbacks callback) -> adCallback(callback));
    }

    /**
     * Only drives the player; the icon and the playing flag change afterwards through
     * onIsPlayingChanged.
     */
    private void togglePlayPause(View view) {
        if (playing){
            binding.emptyVideoPlayer.pause();
        }else{
            binding.emptyVideoPlayer.dispatchPlay();
        }
    }

    public final void initSurface() {
        if (layoutPosted)return;
        layoutPosted = true;
        View renderView = binding.emptyVideoPlayer.getSurfaceView();
        // Posting defers the measurement until the surface has been laid out.
        renderView.post(()-> matchOverlay(renderView));
    }

    @Override
    public void loadData() {

    }
    public static DeleteWatermarkFragment newInstance(String videoPath){
        Bundle bundle = new Bundle();
        bundle.putString("videoPath",videoPath);
        DeleteWatermarkFragment deleteWatermarkFragment = new DeleteWatermarkFragment();
        deleteWatermarkFragment.setArguments(bundle);
        return deleteWatermarkFragment;
    }

    private void matchOverlay(View videoSurface) {
        int renderHeight = binding.emptyVideoPlayer.getHeight();
        int renderWidth = binding.emptyVideoPlayer.getWidth();
        int videoHeight = videoSurface.getHeight();
        int videoWidth = videoSurface.getWidth();
        // Half the gap between the player and its centred surface, plus the value
        // ScreenUtils.dpToPx returns for 30: for example, player height 1080 and surface height
        // 608 give 236 before the inset. The same value is used on both opposite sides, so the
        // overlay stays centred.
        int top = (renderHeight - videoHeight)/2 + ScreenUtils.dpToPx(activity,30.0F);
        int left = (renderWidth - videoWidth)/2 + ScreenUtils.dpToPx(activity,30.0F);
        binding.delWatermarkView.setMargin(left,top,left,top);
        binding.delWatermarkView.setVisibility(View.VISIBLE);
    }
    private void onExportRequested(Object none) {
        startRemoval();
    }

    private void onExportResult(String outPath){
        LoadingProgressDialog loadingDialog = getLoadingProgressDialog();
        // Dismisses only a dialog that is showing.
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(R.string.a4);
        activity.finish();
        ActivityNavigator.openResult(activity,outPath,getString(R.string.X3));
    }
    private void onRemovalFailed(Void none){
        LoadingProgressDialog loadingDialog = getLoadingProgressDialog();
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    public final void startRemoval() {
        // delWatermarkView stays GONE until matchOverlay runs, so removal is refused before the
        // first frame.
        if (View.GONE == binding.delWatermarkView.getVisibility()){
            ToastUtils.showToast(R.string.J4);
            return;
        }

        // Nothing is shown or started once the host activity is finishing.
        if (!activity.isFinishing()) {
            LoadingProgressDialog loadingDialog = getLoadingProgressDialog();
            if (!loadingDialog.isShowing()){
                loadingDialog.show(getChildFragmentManager(),"getLoaindDialog");
            }
            // The presenter reports back through onWatermarkProgress, onWatermarkRemoved or
            // onWatermarkFailed.
            remover.onWatermarkReady(binding.delWatermarkView,binding.emptyVideoPlayer,videoPath);
        }
    }
    public static Unit adCallback(AdCallbackHolder.AdCallbacks it) {
        return null;
    }
    @Override
    public void showInfo(String s, int code) {

    }

    @Override
    public void onWatermarkProgress(int percent) {
        // The incoming value is treated as a position on the video's time scale: duration 20000
        // with 5000 gives 5000*100/20000 = 25.
        int p = (int)binding.emptyVideoPlayer.getDuration();
        // A duration of 0 or less would make the division below fail, so no progress is shown in
        // that case.
        if (p <= 0){
            return;
        }
        // 换算为相对视频时长的百分比
        percent = percent*100/p;
        loadingProgressDialog.setProgress(percent);
    }

    @Override
    public void onWatermarkRemoved(String outPath) {
        // Delivered to onExportResult via resultPath.
        viewModel.resultPath.setValue(outPath);
    }

    @Override
    public void onWatermarkFailed(String message) {
        // Reaches onRemovalFailed, which only dismisses the dialog.
        viewModel.backEvent.setValue(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player together with the view that holds it.
        binding.emptyVideoPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the fragment leaves the foreground.
        binding.emptyVideoPlayer.pause();
    }

    @Override
    public void showWarning(String s, int code) {

    }

    @Override
    public void showStatus(int code) {

    }
}
