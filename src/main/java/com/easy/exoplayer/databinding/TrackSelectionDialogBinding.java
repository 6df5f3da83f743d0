/*
 * Binds the track_selection_dialog layout, whose LinearLayout root holds a recycler_view list.
 * inflate creates the layout, and bind looks up the list and returns it together with the root.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.R;

public final class TrackSelectionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself rather than to a separate child, so a click listener
   * set here is set on the whole dialog content.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RecyclerView trackList;

  /**
   * Takes trackList before buttonContainer, unlike the field order, so callers must pass the
   * arguments in this order.
   */
  public TrackSelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView trackList, @NonNull LinearLayout buttonContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.trackList = trackList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.track_selection_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, since inflation itself never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler_view is the only child looked up, so it is the only ID that can appear in the
      // missing-view error.
      id = R.id.recycler_view;
      RecyclerView trackList = ViewBindings.findChildViewById(rootView, id);
      if (trackList == null) {
        break missingId;
      }

      LinearLayout buttonContainer = (LinearLayout) rootView;

      return new TrackSelectionDialogBinding((LinearLayout) rootView, trackList, buttonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
