/*
 * Binds the video-joining screen: a ConstraintLayout root, an ExoConcatVideoPlayView and a
 * RecyclerView named mRVControl. Control runs in one direction, from inflate to bind to the
 * constructor. Bind looks the two children up in order and stops at the first missing one with a
 * NullPointerException carrying its resource name.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.ExoConcatVideoPlayView;

public final class ActivityVideoJointBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExoConcatVideoPlayView concatVideoView;

  @NonNull
  public final RecyclerView mRVControl;

  public ActivityVideoJointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExoConcatVideoPlayView concatVideoView, @NonNull RecyclerView mRVControl) {
    this.rootView = rootView;
    this.concatVideoView = concatVideoView;
    this.mRVControl = mRVControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoJointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoJointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.activity_video_joint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoJointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The concat player is declared under R.id.mConcatVideoView and checked first, so if both
      // children were missing the error would name this one.
      id = R.id.mConcatVideoView;
      ExoConcatVideoPlayView concatVideoView = ViewBindings.findChildViewById(rootView, id);
      if (concatVideoView == null) {
        break missingId;
      }

      id = R.id.mRVControl;
      RecyclerView mRVControl = ViewBindings.findChildViewById(rootView, id);
      if (mRVControl == null) {
        break missingId;
      }

      // This runs only once both lookups returned non-null, and the cast requires a
      // ConstraintLayout root.
      return new ActivityVideoJointBinding((ConstraintLayout) rootView, concatVideoView, mRVControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
