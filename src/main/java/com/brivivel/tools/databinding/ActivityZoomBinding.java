/*
 * Wraps a FrameLayout root holding a single ZoomableTextureView. inflate inflates R.layout.K and
 * hands the root to bind, which finds the one required child or throws.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.ZoomableTextureView;

public final class ActivityZoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ZoomableTextureView zoomView;

  public ActivityZoomBinding(@NonNull FrameLayout rootView,
      @NonNull ZoomableTextureView zoomView) {
    this.rootView = rootView;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so an exception from this block always names R.ViewIds.L5.
      id = R.ViewIds.L5;
      ZoomableTextureView zoomView = ViewBindings.findChildViewById(rootView, id);
      if (zoomView == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      return new ActivityZoomBinding((FrameLayout) rootView, zoomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
