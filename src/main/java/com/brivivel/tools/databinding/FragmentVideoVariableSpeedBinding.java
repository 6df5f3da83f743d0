/*
 * Binds layout R.layout.l1, a ConstraintLayout root holding one VariableSpeedGSYVideoPlayer, and
 * exposes that player as speedVideoPlayer. inflate creates the tree, and bind finds the player by
 * id before constructing the binding. The binding does no setup of the player itself.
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
import com.brivivel.tools.widget.VariableSpeedGSYVideoPlayer;

public final class FragmentVideoVariableSpeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VariableSpeedGSYVideoPlayer speedVideoPlayer;

  public FragmentVideoVariableSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull VariableSpeedGSYVideoPlayer speedVideo) {
    this.rootView = rootView;
    this.speedVideoPlayer = speedVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoVariableSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not applied, and the returned tree is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoVariableSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.l1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoVariableSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.z6;
      // The player is typed as VariableSpeedGSYVideoPlayer, so a view of another class under z6
      // fails with a ClassCastException rather than returning null.
      VariableSpeedGSYVideoPlayer speedVideo = ViewBindings.findChildViewById(rootView, id);
      if (speedVideo == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout for this cast to succeed.
      return new FragmentVideoVariableSpeedBinding((ConstraintLayout) rootView, speedVideo);
    }
    // This is reached only when z6 is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
