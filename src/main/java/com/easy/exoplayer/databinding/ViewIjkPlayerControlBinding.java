/*
 * Binds the view_ijk_player_control layout. inflate creates the layout, and bind looks up
 * control_view as a VLCPlayerControlView and surface_view as a SurfaceView, then stores both with
 * the ConstraintLayout root in final fields.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.R;
import com.easy.exoplayer.widget.VLCPlayerControlView;

public final class ViewIjkPlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VLCPlayerControlView controlView;

  @NonNull
  public final SurfaceView surfaceView;

  public ViewIjkPlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull VLCPlayerControlView controlView, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIjkPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIjkPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ijk_player_control, parent, false);
    // With attachToParent true, parent must be non-null, because the root is added here after an
    // unattached inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIjkPlayerControlBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, control_view then surface_view, and id is reassigned before each
    // one, so the error names the first child not found.
    missingId: {
      id = R.id.control_view;
      VLCPlayerControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a ConstraintLayout.
      return new ViewIjkPlayerControlBinding((ConstraintLayout) rootView, controlView, surfaceView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
