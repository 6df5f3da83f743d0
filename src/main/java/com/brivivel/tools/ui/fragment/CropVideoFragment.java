/*
 * Plays the video whose path comes in the arguments and shows a crop view over it. On the
 * toolbar's confirm event it sends the overlay size, the crop rectangle, the duration and the path
 * to a TextCodePresenter. The first rendered frame sizes the overlay to the player surface and
 * starts a Handler loop that refreshes the bottom progress bar while playback runs. Presenter
 * callbacks write LiveData on an activity-scoped ToolbarRightConfirmViewModel. This fragment
 * observes that LiveData to dismiss the loading dialog and then either open the result screen or
 * show an error toast.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.media3.common.Player;

import app.presenter.TextCodePresenter;
import app.util3.ToastUtils;
import app.view.TextCodeView;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentCropVideoBinding;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import navigation.ActivityNavigator;

public class CropVideoFragment extends BaseFragment<FragmentCropVideoBinding>
        implements TextCodeView {
    public String videoPath;
    public TextCodePresenter presenter;
    /**
     * Mirrors the player's last isPlaying callback; togglePlayPause reads it to choose between
     * pause and play.
     */
    public boolean playing;
    public ToolbarRightConfirmViewModel toolbarViewModel;
    /**
     * Created when the field is initialised, so it uses the Looper of the thread that constructs
     * the fragment; the loop runs only on message code 1000.
     */
    public ProgressHandler progressHandler = new ProgressHandler();
    public class ProgressHandler extends Handler{

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Playback percentage: for example, position 4500 of duration 9000 gives 50f, which
            // the cast truncates to 50; the clamp below keeps a position past the duration from
            // overfilling the bar.
            float process = 100f * binding.emptyVideoPlayer.getCurrentPosition() / binding.emptyVideoPlayer.getDuration();
            int p = (int) process;
            if (p>100){
                p = 100;
            }
            binding.bottomProgressBar.setProgress(p);
            // 每100ms刷新一次播放进度
            sendEmptyMessageDelayed(1000,100);
        }
    }
    @Override
    public void initData() {
        // Requires arguments with a videoPath entry, which newInstance supplies; a fragment
        // created without them gets a null bundle here.
        Bundle bundle = getArguments();
        videoPath = bundle.getString("videoPath");
        presenter = new TextCodePresenter();
        presenter.attach(this);

        // Scoped to the activity so that the host's toolbar and this fragment post to and observe
        // the same instance.
        toolbarViewModel = ViewModelProviders.of(getActivity()).get(ToolbarRightConfirmViewModel.class);
        binding.emptyVideoPlayer.setUrl(videoPath);
        binding.emptyVideoPlayer.addListener(new Player.Listener(){
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                playing = isPlaying;
                // The status text is selected while paused and unselected while playing.
                setViewSelected(binding.videoStatusText,!isPlaying);
                if (isPlaying){
                    // Tying the progress loop to the playing state keeps the bar still while
                    // paused.
                    progressHandler.sendEmptyMessage(1000);
                }else{
                    progressHandler.removeMessages(1000);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                // 视频播放结束
                if (playbackState==4){
                    // Resets the status text to the same string that togglePlayPause shows after a
                    // pause.
                    if (binding.videoStatusText!=null){
                        binding.videoStatusText.setText(getString(R.string.v7));
                    }

                }
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
                // Repeated first-frame callbacks are ignored by the layoutPosted guard in
                // initCropView.
                initCropView();
            }
        });
        binding.emptyVideoPlayer.start();
        // resultPath carries the exported path and backEvent signals failure or cancellation, not a
        // back press.
        toolbarViewModel.getConfirmEvent().observe(this,this::onCropRequested);
        toolbarViewModel.resultPath.observe(this,this::onExportResult);
        toolbarViewModel.backEvent.observe(this,this::onExportFailed);
        binding.videoStatusText.setOnClickListener(this::togglePlayPause);
    }

    public final void setViewSelected(View view,boolean isSelected){
        if (view==null)return;
        view.setSelected(isSelected);
    }

    /**
     * Only drives the player and the text; the playing flag and the selection state follow later
     * through onIsPlayingChanged.
     */
    private void togglePlayPause(View view) {
        if (playing){
            binding.emptyVideoPlayer.pause();
            binding.videoStatusText.setText(getString(R.string.v7));
        }else{
            binding.emptyVideoPlayer.dispatchPlay();
            binding.videoStatusText.setText(getString(R.string.n3));
        }
    }


    public final void initCropView() {
        // layoutPosted, declared below, makes the overlay sizing and the initial loop start happen
        // once per fragment instance.
        if (layoutPosted)return;
        layoutPosted = true;
        View renderView = binding.emptyVideoPlayer.getSurfaceView();
        if (renderView!=null){
            // Posting waits until the surface has been laid out, so getHeight and getWidth return
            // measured sizes rather than 0.
            renderView.post(()->matchCropViewSize(renderView));
        }
        // Starts the progress loop from the first frame without waiting for an isPlaying callback.
        progressHandler.sendEmptyMessage(1000);
    }
    public boolean layoutPosted = false;

    private void matchCropViewSize(View renderView) {
        int height = renderView.getHeight();
        int width = renderView.getWidth();
        // The cast requires cropVideoView's parent to be a ConstraintLayout; the overlay takes the
        // surface's exact pixel size and only then becomes visible.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.cropVideoView.getLayoutParams();
        lp.height = height;
        lp.width = width;
        binding.cropVideoView.setLayoutParams(lp);
        binding.cropVideoView.setVisibility(View.VISIBLE);
    }

    private void onCropRequested(Object o) {
        startCrop();
    }
    public final void startCrop() {
        // matchCropViewSize is the only code here that makes the overlay visible, so while it is
        // GONE the crop is refused with a toast.
        if (View.GONE == binding.cropVideoView.getVisibility()){
            ToastUtils.showToast(R.string.J4);
            return;
        }
        int width = binding.cropVideoView.getWidth();
        int height = binding.cropVideoView.getHeight();
        LoadingProgressDialog loadingProgressDialog = getLoadingProgressDialog();
        // Prevents showing the same dialog twice when confirm is pressed repeatedly.
        if (!loadingProgressDialog.isShowing()){
            loadingProgressDialog.show(getChildFragmentManager(),"mLoadingProgressDialog");
        }
        // The presenter answers through onCropProgress, onCropSucceeded or onCropFailed.
        presenter.onVideoSizeChanged(width,height,
                binding.cropVideoView.getCropRect(),
                binding.emptyVideoPlayer.getDuration(),
                videoPath);
    }

    @Override
    @NonNull
    public FragmentCropVideoBinding createBinding(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root) {
        return FragmentCropVideoBinding.inflate(inflater, root, false);
    }

    @Override
    public void loadData() {

    }
    public static CropVideoFragment newInstance(String videoPath){
        Bundle bundle = new Bundle();
        bundle.putString("videoPath",videoPath);
        CropVideoFragment cropVideoFragment = new CropVideoFragment();
        cropVideoFragment.setArguments(bundle);
        return cropVideoFragment;
    }


    @Override
    public void onCropSucceeded(String outPath) {
        // LiveData.setValue must run on the main thread, so this callback has to arrive there; the
        // value then reaches onExportResult.
        toolbarViewModel.resultPath.setValue(outPath);
    }



    @Override
    public void onCropFailed(String message) {
        // Reaches onExportFailed via backEvent.
        toolbarViewModel.backEvent.setValue(null);
    }


    @Override
    public void onCropProgress(int percent) {
        loadingProgressDialog.setProgress(percent);
    }

    /**
     * Finishes the host activity and then opens the result screen with outPath and a title string.
     */
    private void onExportResult(String outPath) {
        getLoadingProgressDialog().dismiss();
        ToastUtils.showToast(R.string.D0);
        activity.finish();
        ActivityNavigator.openResult(activity,outPath,getString(R.string.B0));
    }

    private void onExportFailed(Void unused) {
        // Shows a fixed error toast; the presenter's failure message itself is never displayed.
        ToastUtils.showToastText(getString(R.string.C0));
        getLoadingProgressDialog().dismiss();
    }

    @Override
    public void showWarning(String s, int code) {

    }

    @Override
    public void showInfo(String s, int code) {

    }

    @Override
    public void showStatus(int code) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null drops every pending progress message, so the loop cannot touch the binding
        // after the view is gone.
        progressHandler.removeCallbacksAndMessages(null);
        binding.emptyVideoPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // If pausing produces an isPlaying change, the listener also stops the progress loop.
        binding.emptyVideoPlayer.pause();
    }
}
