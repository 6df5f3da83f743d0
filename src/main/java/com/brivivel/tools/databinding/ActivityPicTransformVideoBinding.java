/*
 * Binds the activity_pic_transform_video layout, whose root must be a LinearLayout, and exposes
 * its one required child, the FrameLayout under id fmControl, as frameControl. Both inflate
 * overloads hand the inflated root to bind, which throws a NullPointerException naming fmControl
 * when that child is not found.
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

public final class ActivityPicTransformVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameControl;

  public ActivityPicTransformVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmControl) {
    this.rootView = rootView;
    this.frameControl = fmControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicTransformVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicTransformVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. parent only
    // supplies layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pic_transform_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicTransformVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.fmControl;
      FrameLayout fmControl = ViewBindings.findChildViewById(rootView, id);
      if (fmControl == null) {
        break missingId;
      }

      // Reached only when fmControl was found. The cast fails with a ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityPicTransformVideoBinding((LinearLayout) rootView, fmControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
