/*
 * Binds a player control layout with a ConstraintLayout root to five required children: two
 * TextViews, an ImageView, a media3 DefaultTimeBar and a nested ConstraintLayout. Both inflate
 * overloads inflate without attaching, optionally add the root to the parent, and then call bind.
 * bind looks the children up by ID in a fixed order and throws a NullPointerException naming the
 * first ID that is not found, so a binding it returns holds all five views.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class CommandExoPlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final DefaultTimeBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  /**
   * Parameters map by position to fields with different names: exoDuration to durationText,
   * exoPlayPause to playPauseButton, exoPosition to positionText, exoProgress to progressBar and
   * mCLProgressBar to progressBarLayout.
   */
  public CommandExoPlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoPlayPause,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ConstraintLayout mCLProgressBar) {
    this.rootView = rootView;
    this.durationText = exoDuration;
    this.playPauseButton = exoPlayPause;
    this.positionText = exoPosition;
    this.progressBar = exoProgress;
    this.progressBarLayout = mCLProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommandExoPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommandExoPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommandExoPlayerControlBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported: if both the duration text and the progress
    // bar are absent, the break happens at R.ViewIds.F and the message names that ID.
    missingId: {
      id = R.ViewIds.F;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.ViewIds.H;
      ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.ViewIds.I;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.ViewIds.J;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.ViewIds.C0;
      // The generic return is cast to the declared type on assignment, so a view under this ID
      // that is not a ConstraintLayout fails with ClassCastException instead of breaking out.
      ConstraintLayout mCLProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCLProgressBar == null) {
        break missingId;
      }

      return new CommandExoPlayerControlBinding((ConstraintLayout) rootView, exoDuration,
          exoPlayPause, exoPosition, exoProgress, mCLProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
