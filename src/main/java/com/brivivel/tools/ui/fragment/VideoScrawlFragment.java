/*
 * Builds a doodle toolbar whose color bar and horizontal wheel set the pen color and stroke width
 * on a VideoScrawlViewModel shared across the activity. Factory.create stores the base stroke
 * width and wheel visibility in the argument Bundle, and initData reads them back. initData then
 * gets the view model, wires the listeners in setupViews and hides the wheel controls if asked.
 * Turning the wheel adds to the base width, and the result goes to the label, the color bar's
 * preview and the view model; the clean button asks the view model to undo.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModelProviders;

import com.github.shchurov.horizontalwheelview.HorizontalWheelView;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentVideoScrawBinding;
import com.brivivel.tools.viewmodel.VideoScrawlViewModel;

@StabilityInferred(parameters = 0)
public final class VideoScrawlFragment extends BaseFragment<FragmentVideoScrawBinding> {
    public static final Factory Companion = new Factory();
    public static final int $stable = 8;
    /**
     * Stays null until initViewModel runs, which is why the static helpers check it before each
     * use.
     */
    public VideoScrawlViewModel videoScrawlViewModel;
    /**
     * Base stroke width that the wheel adds to; its setter also writes it into the arguments so
     * initData can read it back.
     */
    public float starTextSize;
    /**
     * When false, hideWheelViews removes the wheel, its label and the clean button after setup.
     */
    public boolean showWheelView = true;
    /**
     * Palette handed to colorBar in setupViews.
     */
    public final int[] defaultColors = new int[]{
        -16777216, -1, -1035247, -83130, -5888,
        -3932624, -16731895, -14298625, -15369476, -16762938,
        -7185671, -91649, -234865, -580166
    };

    private static final int DEFAULT_SCALE_STEP = 10;
    /**
     * These keys are written by the two setters and read back in initData.
     */
    private static final String ARG_STAR_TEXT_SIZE = "star_text_size";
    private static final String ARG_SHOW_WHEEL_VIEW = "show_wheel_view";

    public VideoScrawlFragment() {
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // The current field values serve as fallbacks when a key is absent.
            this.starTextSize = args.getFloat(ARG_STAR_TEXT_SIZE, this.starTextSize);
            this.showWheelView = args.getBoolean(ARG_SHOW_WHEEL_VIEW, this.showWheelView);
        }
        // setupViews binds listeners that reach the view model, so the view model is fetched
        // first; hiding comes last so it acts on views that are already set up.
        initViewModel();
        setupViews();
        hideWheelViews();
    }

    @Override
    public void loadData() {
    }

    public final boolean getShowWheelView() {
        return this.showWheelView;
    }

    public final float getStarTextSize() {
        return this.starTextSize;
    }

    @NonNull
    @Override
    public FragmentVideoScrawBinding createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        FragmentVideoScrawBinding inflate = FragmentVideoScrawBinding.inflate(layoutInflater, viewGroup, false);
        return inflate;
    }

    /**
     * Used by the wheel listener and returns null before initViewModel has run.
     */
    public static final VideoScrawlViewModel getViewModel(VideoScrawlFragment fragment) {
        return fragment.videoScrawlViewModel;
    }

    public static final void onColorChanged(VideoScrawlFragment fragment, int color) {
        VideoScrawlViewModel viewModel = fragment.videoScrawlViewModel;
        if (viewModel != null) {
            viewModel.setPenColor(color);
        }
    }

    /**
     * Bound to the cleanImage click; it calls triggerUndo on the shared view model and does
     * nothing while the view model is unset.
     */
    public static final void onConfirmClick(VideoScrawlFragment fragment, View view) {
        VideoScrawlViewModel viewModel = fragment.videoScrawlViewModel;
        if (viewModel != null) {
            viewModel.triggerUndo();
        }
    }

    public final void setupViews() {
        FragmentVideoScrawBinding binding = getBinding();
        binding.colorBar.setColors(defaultColors);

        // The label shows the rest stroke width until the wheel first reports an angle.
        getBinding().angleText.setText((int) getStarTextSize() + getString(R.string.f3));

        binding.colorBar.setColorsUpdateListener(color -> onColorChanged(this, color));
        binding.wheelView.setListener(new HorizontalWheelView.Listener() {
            @Override
            public void onRotationChanged(double angle) {
                super.onRotationChanged(angle);
                // Stroke width grows with how far the wheel has been turned, in either direction
                int i = (int) (getStarTextSize() + (Math.abs(binding.wheelView.getCompleteTurnFraction()) * DEFAULT_SCALE_STEP));
                // For example, a base of 5 and a turn fraction of -0.35 gives 5 + 3.5 = 8.5,
                // truncated to 8; that one value feeds the preview, the label and the view model.
                binding.colorBar.setModelWidth((float) i);

                getBinding().angleText.setText(i + getString(R.string.f3));
                VideoScrawlViewModel viewModels = getViewModel(VideoScrawlFragment.this);
                if (viewModels != null) {
                    viewModels.setStrokeWidth((float) i);
                }
            }
        });
        getBinding().cleanImage.setOnClickListener((view) -> onConfirmClick(this, view));
    }

    public final void initViewModel() {
        // Scoped to the activity, so fragments of the same activity get the same view model
        // instance.
        this.videoScrawlViewModel = ViewModelProviders.of(requireActivity()).get(VideoScrawlViewModel.class);
    }

    /**
     * The value is written through to the arguments so that a rerun of initData reads it; without
     * arguments only the field changes.
     */
    public final void setShowWheelView(boolean showWheelView) {
        this.showWheelView = showWheelView;
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean(ARG_SHOW_WHEEL_VIEW, showWheelView);
        }
    }

    public final void setStarTextSize(float starTextSize) {
        this.starTextSize = starTextSize;
        Bundle args = getArguments();
        if (args != null) {
            args.putFloat(ARG_STAR_TEXT_SIZE, starTextSize);
        }
    }

    public final void hideWheelViews() {
        // Only hides controls; when true, the visibility from the layout is left unchanged.
        if (!showWheelView) {
            getBinding().wheelView.setVisibility(View.GONE);
            getBinding().angleText.setVisibility(View.GONE);
            getBinding().cleanImage.setVisibility(View.GONE);
        }
    }

    public static final class Factory {
        // Default-argument bridge: bit 2 of the mask means showWheelView was omitted and defaults to true
        public static VideoScrawlFragment create$default(Factory factory, float starTextSize, boolean showWheelView, int mask, Object handler) {
            if ((mask & 2) != 0) {
                showWheelView = true;
            }
            return factory.create(starTextSize, showWheelView);
        }

        @NonNull
        public final VideoScrawlFragment create(float starTextSize, boolean showWheelView) {
            // The empty Bundle must be attached before the setters run, because they write into
            // getArguments and skip the write when it is null.
            VideoScrawlFragment scrawFragment = new VideoScrawlFragment();
            scrawFragment.setArguments(new Bundle());
            scrawFragment.setStarTextSize(starTextSize);
            scrawFragment.setShowWheelView(showWheelView);
            return scrawFragment;
        }

        public Factory() {
        }
    }
}
