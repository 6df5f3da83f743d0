/*
 * Forwards this screen's control input to the activity-scoped MainViewModel. The checked radio id,
 * the timeline seek bar's progress, its touch start and its touch stop each go to a separate
 * LiveData. The model is fetched lazily from the host activity's ViewModelProvider, so it is
 * shared with anything else in that activity that reads it. initData wires the listeners, and
 * loadData does nothing.
 */
package com.brivivel.tools.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentDeleteWaterBinding;
import com.brivivel.tools.viewmodel.MainViewModel;

import kotlin.LazyKt;

@StabilityInferred(parameters = 0)
public final class DeleteWaterFragment extends BaseFragment<FragmentDeleteWaterBinding> {
    /**
     * Resolved on the first getModel call, which must happen while the fragment is attached
     * because createModel calls requireActivity.
     */
    public final Lazy model$delegate;
    public static final Companion Companion = new Companion();
    public static final int $stable = 8;

    public DeleteWaterFragment() {
        model$delegate = LazyKt.lazy(() -> createModel(this));
    }

    public final MainViewModel getModel() {
        return (MainViewModel)this.model$delegate.getValue();
    }

    @Override
    public void initData() {
        this.onInitClick();
    }

    @Override
    public void loadData() {
    }

    @Override
    public FragmentDeleteWaterBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        FragmentDeleteWaterBinding fragmentDeleteWaterBinding = FragmentDeleteWaterBinding.inflate(inflater, container, false);
        return fragmentDeleteWaterBinding;
    }

    public final void onInitClick() {
        // The default check is made before the listener is set, so this initial selection is never
        // pushed to the model.
        this.getBinding().picMosaic.includeControl.check(R.id.I3);
        this.getBinding().picMosaic.includeControl.setOnCheckedChangeListener((radioGroup, j) -> DeleteWaterFragment.onRadioChecked(this, radioGroup, j));
        this.getBinding().timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is published, whether it comes from the user or from code, because
                // fromUser is ignored.
                DeleteWaterFragment.this.getModel().getSeekProgress().setValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touch start and touch stop carry null, so observers react to the event itself
                // rather than to a value.
                DeleteWaterFragment.this.getModel().getSeekStart().setValue(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DeleteWaterFragment.this.getModel().getSeekStop().setValue(null);
            }
        });
    }

    public static final MainViewModel createModel(DeleteWaterFragment fragment) {
        FragmentActivity fragmentActivity = fragment.requireActivity();
        return new ViewModelProvider(fragmentActivity).get(MainViewModel.class);
    }

    public static final void onRadioChecked(DeleteWaterFragment fragment, RadioGroup group, int checkedId) {
        fragment.getModel().getCheckedId().setValue(checkedId);
    }

    public static final class Companion {
        public Companion() {
        }

        public final DeleteWaterFragment newInstance() {
            return new DeleteWaterFragment();
        }
    }
}
