/*
 * Binds the activity_cut_size layout to a LinearLayout root and one required FrameLayout child.
 * inflate creates the tree and bind checks for that child, so a binding is built only when the
 * child is present.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ActivityCutSizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout controlFrame;

  public ActivityCutSizeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmControl) {
    this.rootView = rootView;
    this.controlFrame = fmControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root, which bind casts. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_cut_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutSizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // There is a single lookup, so any break here means fmControl was not found below the root.
    missingId: {
      id = R.ViewIds.fmControl;
      FrameLayout controlFrame = ViewBindings.findChildViewById(rootView, id);
      if (controlFrame == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new ActivityCutSizeBinding((LinearLayout) rootView, controlFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
