/*
 * Binds a playback control layout with a ConstraintLayout root to seven required children: two
 * TextViews, three ImageViews, a media3 DefaultTimeBar and a RelativeLayout. Both inflate
 * overloads end in bind, which resolves the children by ID in field order and builds the binding
 * only when all seven are found. On the first absent child, bind leaves the labeled block with id
 * set to that child's ID and throws a NullPointerException carrying its resource name.
 * CustomMusicPlayControlBinding runs the same lookups plus one more for a title TextView.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class CustomConcatPlayControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView ffwdButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final DefaultTimeBar progressBar;

  @NonNull
  public final ImageView rewButton;

  @NonNull
  public final RelativeLayout timeLayout;

  /**
   * Arguments are stored by position into fields with different names, so reordering parameters
   * would swap views of the same type, such as exoFfwd, exoPlayPause and exoRew, which are all
   * ImageView.
   */
  public CustomConcatPlayControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoFfwd, @NonNull ImageView exoPlayPause,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageView exoRew, @NonNull RelativeLayout rlTime) {
    this.rootView = rootView;
    this.durationText = exoDuration;
    this.ffwdButton = exoFfwd;
    this.playPauseButton = exoPlayPause;
    this.positionText = exoPosition;
    this.progressBar = exoProgress;
    this.rewButton = exoRew;
    this.timeLayout = rlTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomConcatPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomConcatPlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it while false keeps the view
    // unattached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomConcatPlayControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.F;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.ViewIds.G;
      ImageView exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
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

      // A view under this ID that is not an ImageView fails at this assignment with
      // ClassCastException rather than breaking out to the missing-view message.
      id = R.ViewIds.K;
      ImageView exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.ViewIds.r6;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      return new CustomConcatPlayControlBinding((ConstraintLayout) rootView, exoDuration, exoFfwd,
          exoPlayPause, exoPosition, exoProgress, exoRew, rlTime);
    }
    // Reached only through a break, so id holds the ID of the last lookup attempted, which is the
    // one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
