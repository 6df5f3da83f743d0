/*
 * Binds the activity_reword_video layout, a ConstraintLayout root holding one required
 * RewordVideoView under id mRewordVideo, which is exposed as rewordVideo. Inflation always goes
 * through bind. bind either returns the binding or throws a NullPointerException with that id's
 * resource name.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.RewordVideoView;

public final class ActivityRewordVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RewordVideoView rewordVideo;

  public ActivityRewordVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RewordVideoView mRewordVideo) {
    this.rootView = rootView;
    this.rewordVideo = mRewordVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the call yields the layout root itself. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_reword_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewordVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; the labelled block exists so a failed lookup can jump to the
      // shared error path below.
      id = R.ViewIds.mRewordVideo;
      RewordVideoView mRewordVideo = ViewBindings.findChildViewById(rootView, id);
      if (mRewordVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws before any binding is returned.
      return new ActivityRewordVideoBinding((ConstraintLayout) rootView, mRewordVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
