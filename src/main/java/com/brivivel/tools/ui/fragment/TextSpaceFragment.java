/*
 * Drives a horizontal wheel that sets text letter spacing. Each rotation updates a preview label
 * and publishes a value to a VideoScrawlViewModel scoped to the host activity, so anything else
 * using that activity's view model sees the change. initData calls initViewModel before installing
 * the listener, so the view model is set by the time the first rotation arrives.
 */
package com.brivivel.tools.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.github.shchurov.horizontalwheelview.HorizontalWheelView;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentTextSpaceBinding;
import com.brivivel.tools.viewmodel.VideoScrawlViewModel;

import app.util3.TextSpacing;

public final class TextSpaceFragment extends BaseFragment<FragmentTextSpaceBinding> {
    public static final Companion Companion;

    public VideoScrawlViewModel videoScrawlViewModel;

    @Override
    public void initData() {
        initViewModel();
        getBinding().wheelView.setListener(new HorizontalWheelView.Listener() {
            @Override
            public void onRotationChanged(double angle) {
                super.onRotationChanged(angle);
                // Taking the absolute turn fraction makes left and right rotation give the same
                // spacing. For example, a fraction of -0.25 becomes 0.25, which gives a label
                // spacing of 2.5 and a published value of 25.0.
                double turn = Math.abs(getBinding().wheelView.getCompleteTurnFraction());
                double steps = 10;
                double num = turn * steps;
                TextSpacing.applyLetterSpacingCompat(getBinding().angleText, (float) num);
                VideoScrawlViewModel model = videoScrawlViewModel;
                if (model != null) {
                    MutableLiveData<Double> fliter = model.getTextSpacing();
                    if (fliter != null) {
                        // The view model receives num multiplied by 10 again, which is the turn
                        // fraction times 100, while the label receives num itself.
                        fliter.setValue(num * steps);
                    }
                }
            }
        });
    }

    @Override
    public FragmentTextSpaceBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        FragmentTextSpaceBinding inflate = FragmentTextSpaceBinding.inflate(inflater, container, false);
        return inflate;
    }

    public final void initViewModel() {
        FragmentActivity requiresApi = requireActivity();
        // Using the activity as the owner returns the same instance that other fragments of that
        // activity obtain.
        this.videoScrawlViewModel = (VideoScrawlViewModel) new ViewModelProvider(requiresApi).get(VideoScrawlViewModel.class);
    }

    @Override
    public void loadData() {

    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TextSpaceFragment newInstance() {
            return new TextSpaceFragment();
        }
    }

    static {
        Companion = new Companion(null);
    }
}
