/*
 * Binds a LinearLayout root holding an included sub-layout and a SeekBar. bind finds the included
 * view by T2 and wraps it in IncludePicMosaicBinding, then finds the SeekBar by Q6. inflate loads
 * R.layout.D0 and ends in the same bind.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentDeleteWaterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included layout is used through
   * IncludePicMosaicBinding's own members.
   */
  @NonNull
  public final IncludePicMosaicBinding picMosaic;

  @NonNull
  public final SeekBar timeline;

  public FragmentDeleteWaterBinding(@NonNull LinearLayout rootView,
      @NonNull IncludePicMosaicBinding picMosaic, @NonNull SeekBar timeline) {
    this.rootView = rootView;
    this.picMosaic = picMosaic;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteWaterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.T2;
      View picMosaic = ViewBindings.findChildViewById(rootView, id);
      if (picMosaic == null) {
        break missingId;
      }
      // The nested bind runs before the SeekBar lookup, so any exception it raises propagates
      // first and the Q6 check is never reached.
      IncludePicMosaicBinding binding_picMosaic = IncludePicMosaicBinding.bind(picMosaic);

      id = R.id.Q6;
      SeekBar timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // Only the nested binding is kept; the raw included View found above is not stored.
      return new FragmentDeleteWaterBinding((LinearLayout) rootView, binding_picMosaic, timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
