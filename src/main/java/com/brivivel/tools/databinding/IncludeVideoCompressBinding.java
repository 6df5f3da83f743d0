/*
 * Binds a layout whose root is a RadioGroup with three required RadioButton children. inflate
 * inflates the layout and passes its root to bind. bind looks the buttons up by ID in a fixed
 * order and builds the binding only when all three are found; otherwise it throws a
 * NullPointerException naming the first ID not found. The root is exposed only through the root
 * field.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class IncludeVideoCompressBinding implements ViewBinding {
  @NonNull
  public final RadioGroup root;

  @NonNull
  public final RadioButton centerQualityButton;

  @NonNull
  public final RadioButton hiQualityButton;

  @NonNull
  public final RadioButton lowQualityButton;

  public IncludeVideoCompressBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbCenterQuality, @NonNull RadioButton rbHiQuality,
      @NonNull RadioButton rbLowQuality) {
    this.root = rootView;
    this.centerQualityButton = rbCenterQuality;
    this.hiQualityButton = rbHiQuality;
    this.lowQualityButton = rbLowQuality;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return root;
  }

  @NonNull
  public static IncludeVideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root itself; addView attaches it when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.w1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoCompressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break it names the view that was not found.
    missingId: {
      id = R.ViewIds.b6;
      RadioButton rbCenterQuality = ViewBindings.findChildViewById(rootView, id);
      if (rbCenterQuality == null) {
        break missingId;
      }

      id = R.ViewIds.d6;
      RadioButton rbHiQuality = ViewBindings.findChildViewById(rootView, id);
      if (rbHiQuality == null) {
        break missingId;
      }

      id = R.ViewIds.e6;
      RadioButton rbLowQuality = ViewBindings.findChildViewById(rootView, id);
      if (rbLowQuality == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RadioGroup; it runs only
      // after all three lookups have succeeded.
      return new IncludeVideoCompressBinding((RadioGroup) rootView, rbCenterQuality, rbHiQuality,
          rbLowQuality);
    }
    // Only a failed lookup gets here, so id is the ID of the first button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
