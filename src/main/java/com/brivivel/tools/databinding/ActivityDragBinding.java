/*
 * Gives typed access to the activity_drag layout: its LinearLayout root and one FrameLayout child
 * found by id. Callers either inflate or bind an existing tree, then read the final fields.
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

public final class ActivityDragBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout videoFrame;

  public ActivityDragBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mFMVideo) {
    this.rootView = rootView;
    this.videoFrame = mFMVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so that root is the layout's top view. addView then attaches it only when
    // asked, and it fails on a null parent.
    View root = inflater.inflate(R.layout.activity_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.mFMVideo;
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      return new ActivityDragBinding((LinearLayout) rootView, videoFrame);
    }
    // Reached only when mFMVideo was not found; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
