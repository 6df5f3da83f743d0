/*
 * Previews a video, lets the user turn the preview in quarter turns, and on the toolbar's confirm
 * event writes a rotated copy with ffmpeg. The rotate button spins and rescales the player's
 * surface view and keeps the angle in the rotation field. getRotationString turns that angle into
 * an ffmpeg filter, and runRotateCommand builds the command from it. The loading dialog is shown
 * before the task starts, fed percentages from the progress callback, and dismissed on success,
 * failure or cancel. Success also opens the result screen for the output file and finishes the
 * host activity.
 */
package com.brivivel.tools.ui.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.RotateFragmentBinding;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import app.ffmpeg.FfmpegTask;
import app.ffmpeg.TaskCallback;
import app.util3.AppConstants;
import app.util3.CommonUtils;
import app.util3.ScreenUtils;
import app.util3.ToastUtils;
import app.util3.TimeFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;

import navigation.ActivityNavigator;

import java.io.File;

import viewextensions.ViewExtensionsKt;

public final class RotateFragment extends BaseFragment<RotateFragmentBinding> {

    /**
     * Obtained from the host activity's ViewModelProvider, so every caller asking the same
     * activity shares one instance; it is created on first access in initData.
     */
    public final Lazy mToolbarRightConfirmViewModel = LazyKt.lazy(() -> createToolbarViewModel(this));
    /**
     * Preview angle in degrees, kept to 0, 90, 180 or 270 by the click handler's modulo; the
     * export filter is chosen from it.
     */
    public float rotation;
    public String videoUrl;
    public static final RotateFragment.Companion Companion = new RotateFragment.Companion();

    public RotateFragment() {
    }

    public static final ToolbarRightConfirmViewModel createToolbarViewModel(RotateFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        return new ViewModelProvider(activity).get(ToolbarRightConfirmViewModel.class);
    }

    /**
     * Rejects the export with a toast when the angle maps to no filter (0 degrees), so no command
     * runs for an unrotated video. The dialog is shown only if it is not already showing, which
     * avoids adding it twice when confirm fires again during a run.
     */
    public static final void runRotateCommand(RotateFragment fragment, String outputPath, Object event) {
        String rotationFilter = fragment.getRotationString();
        if (rotationFilter == null || rotationFilter.length() == 0) {
            ToastUtils.showToast(R.string.z3);
            return;
        }
        LoadingProgressDialog dialog = fragment.getLoadingProgressDialog();
        if (!dialog.isShowing()) {
            dialog.show(fragment.getChildFragmentManager(), "loadingDialog");
        }
        // ffmpeg arguments: input video, rotation filter, output file
        String[] commands = {"-i \"" + fragment.videoUrl + "\" -vf \"" + rotationFilter + "\" " + outputPath};
        // The task reports back through this callback; the cancel, failure and success callbacks
        // all dismiss the dialog, but only success navigates.
        new FfmpegTask().setCallback(new TaskCallback() {
            @Override
            public void onCancelled() {
                DialogFragment loadingDialog = fragment.loadingProgressDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String message) {
                DialogFragment loadingDialog = fragment.loadingProgressDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onProgress(Integer progress) {
                updateProgress(progress);
            }

            @Override
            public void onSuccess(String result) {
                DialogFragment loadingDialog = fragment.loadingProgressDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ActivityNavigator.openResult(fragment.activity, outputPath, fragment.getString(R.string.w4));
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            // Converts the reported progress into a percentage of the player's duration, for
            // example progress 15000 against a duration of 60000 gives 15000*100/60000 = 25;
            // multiplying before dividing keeps the integer result from collapsing to 0.
            public void updateProgress(int progress) {
                int percent = (int) (progress * 100 / fragment.getBinding().playerView.getDuration());
                LoadingProgressDialog loadingDialog = fragment.loadingProgressDialog;
                if (loadingDialog != null) {
                    loadingDialog.setProgress(percent);
                }
            }
        }).execute(commands);
    }

    @Override
    public void initData() {
        // Built once when data is initialized, so every confirm during this fragment's life
        // targets the same name: channel folder, a localized prefix, an underscore and the
        // formatted current time, with an .mp4 extension.
        String filePathName = AppConstants.APP_CHANNEL + File.separator + CommonUtils.getAppContext().getString(R.string.K2) + '_' + TimeFormatter.format(System.currentTimeMillis()) + ".mp4";
        // Each confirm emission runs the export with the precomputed path; the event value is
        // passed along but not read.
        this.getMToolbarRightConfirmViewModel().getConfirmEvent().observe(this, (it) -> runRotateCommand(this, filePathName, it));
        this.getBinding().playerView.setUrl(this.videoUrl);
        this.getBinding().playerView.prepare();
        TextView rotateButton = this.getBinding().tvRotate;
        // Debounced click: rotates the preview by 90 degrees
        rotateButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                long currentClickTime = System.currentTimeMillis();
                long lastClickTime = ViewExtensionsKt.getLastClickTime((View)rotateButton);
                long elapsedTime = currentClickTime - lastClickTime;
                // Clicks within 500 ms of the last accepted one are dropped; a negative gap (clock
                // set back) is accepted so the button cannot stay locked.
                if (elapsedTime > 500L || elapsedTime < 0L) {
                    ViewExtensionsKt.setLastClickTime((View)rotateButton, currentClickTime);
                    TextView rotateView = rotateButton;
                    View surfaceView = RotateFragment.this.getBinding().playerView.getSurfaceView();
                    if (surfaceView != null) {
                        View videoView = surfaceView;
                        // Width and height are the laid-out size; setRotation is a drawing
                        // transform and does not change them.
                        int viewWidth = videoView.getWidth();
                        int viewHeight = videoView.getHeight();
                        // Adding 90 then taking modulo 360 cycles 0, 90, 180, 270 and back, since
                        // 270 + 90 = 360 becomes 0.
                        RotateFragment.this.setRotation(RotateFragment.this.getRotation() + (float)90);
                        RotateFragment.this.setRotation(RotateFragment.this.getRotation() % (float)360);
                        videoView.setRotation(RotateFragment.this.getRotation());
                        boolean isViewHorizontal = viewWidth > viewHeight;
                        int screenWidth = ScreenUtils.getScreenWidth(RotateFragment.this.requireContext());
                        // Sideways rotations are scaled so the rotated view fits the screen width
                        if (RotateFragment.this.getRotation() != (float)0 && RotateFragment.this.getRotation() != (float)180) {
                            if (isViewHorizontal) {
                                // For a 1080x608 landscape surface on a 1080-wide screen the scale
                                // is 608/1080, about 0.56.
                                float scale = (float)viewHeight / (float)screenWidth;
                                videoView.setScaleX(scale);
                                videoView.setScaleY(scale);
                            } else {
                                // For a 1080x1920 portrait surface on a 1080-wide screen the scale
                                // is 1080/1920 = 0.5625, so the rotated 1920 side spans 1080
                                // pixels.
                                float scale = (float)screenWidth / (float)viewHeight;
                                videoView.setScaleX(scale);
                                videoView.setScaleY(scale);
                            }
                        } else {
                            // Upright or upside-down views fit as laid out, so any earlier shrink
                            // is undone.
                            videoView.setScaleX(1.0F);
                            videoView.setScaleY(1.0F);
                        }
                    }

                }
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released together with the view that holds it; onPause only pauses it so
        // playback can continue on return.
        this.getBinding().playerView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getBinding().playerView.pause();
    }

    public final ToolbarRightConfirmViewModel getMToolbarRightConfirmViewModel() {
        return (ToolbarRightConfirmViewModel)this.mToolbarRightConfirmViewModel.getValue();
    }

    public final float getRotation() {
        return this.rotation;
    }

    /**
     * Maps the preview angle to an ffmpeg filter chain: 90 uses one transpose=1 (a clockwise
     * quarter turn), 180 applies it twice, and 270 uses transpose=3 followed by hflip. 0 or any
     * other value yields an empty string, which runRotateCommand treats as nothing to do.
     */
    public final String getRotationString() {
        return this.rotation == (float)90 ? "transpose=1"
                : this.rotation == (float)180 ? "transpose=1,transpose=1"
                : this.rotation == (float)270 ? "transpose=3,hflip" : "";
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    @Override
    public RotateFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        RotateFragmentBinding binding = RotateFragmentBinding.inflate(inflater, container, false);
        return binding;
    }

    public final void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Sets the URL on a new fragment; initData hands it to the player and runRotateCommand
         * quotes it as the ffmpeg input.
         */
        public final RotateFragment newInstance(String videoUrl) {
            RotateFragment fragment = new RotateFragment();
            fragment.setVideoUrl(videoUrl);
            return fragment;
        }
    }
}
