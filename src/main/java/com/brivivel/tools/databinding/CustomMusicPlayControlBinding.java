/*
 * Binds a playback control layout with a ConstraintLayout root to eight required children: three
 * TextViews, three ImageViews, a media3 DefaultTimeBar and a RelativeLayout. Both inflate
 * overloads inflate without attaching, add the root to parent when attachToParent is true, and
 * pass it to bind. bind resolves the children by ID in field order and constructs the binding only
 * after all eight lookups succeed; otherwise it throws a NullPointerException with the resource
 * name of the first ID not found. Its lookups match CustomConcatPlayControlBinding's plus one for
 * the title text.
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

public final class CustomMusicPlayControlBinding implements ViewBinding {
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

  /**
   * Looked up under R.ViewIds.L, the one ID this binding needs beyond the concat control's set.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout timeLayout;

  /**
   * Each of the nine arguments lands in the field at the same position; exoTitle goes to titleText
   * and rlTime to timeLayout.
   */
  public CustomMusicPlayControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoFfwd, @NonNull ImageView exoPlayPause,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageView exoRew, @NonNull TextView exoTitle, @NonNull RelativeLayout rlTime) {
    this.rootView = rootView;
    this.durationText = exoDuration;
    this.ffwdButton = exoFfwd;
    this.playPauseButton = exoPlayPause;
    this.positionText = exoPosition;
    this.progressBar = exoProgress;
    this.rewButton = exoRew;
    this.titleText = exoTitle;
    this.timeLayout = rlTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMusicPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMusicPlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMusicPlayControlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; with only the title absent, the
    // six earlier lookups succeed and id is left as R.ViewIds.L for the message.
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

      id = R.ViewIds.K;
      ImageView exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.ViewIds.L;
      TextView exoTitle = ViewBindings.findChildViewById(rootView, id);
      if (exoTitle == null) {
        break missingId;
      }

      id = R.ViewIds.r6;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      return new CustomMusicPlayControlBinding((ConstraintLayout) rootView, exoDuration, exoFfwd,
          exoPlayPause, exoPosition, exoProgress, exoRew, exoTitle, rlTime);
    }
    // getResourceName converts the numeric id into its resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
