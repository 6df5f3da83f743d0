/*
 * Binds a layout with a ConstraintLayout root to four required children: a media3 PlayerView, a
 * SurfaceView, a RelativeLayout and an ImageView. Both inflate overloads inflate without
 * attaching, optionally add the root to parent, then delegate to bind, which resolves the children
 * by ID in field order and throws a NullPointerException naming the first one not found.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class CommandEmptyExoPlayViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final RelativeLayout thumbLayout;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Constructor parameter names differ from the field names; each parameter is stored in the field
   * at the same position, so for example thumb goes to thumbLayout and mSurfaceView to
   * surfaceView.
   */
  public CommandEmptyExoPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView mPlayView, @NonNull SurfaceView mSurfaceView,
      @NonNull RelativeLayout thumb, @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.playView = mPlayView;
    this.surfaceView = mSurfaceView;
    this.thumbLayout = thumb;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommandEmptyExoPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommandEmptyExoPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommandEmptyExoPlayViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break id names the child that was not
    // found; with only thumbImage absent, the first three lookups succeed and id is R.ViewIds.P6.
    missingId: {
      id = R.ViewIds.V2;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.ViewIds.D3;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.ViewIds.O6;
      RelativeLayout thumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbLayout == null) {
        break missingId;
      }

      id = R.ViewIds.P6;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      return new CommandEmptyExoPlayViewBinding((ConstraintLayout) rootView, playView, surfaceView,
          thumbLayout, thumbImage);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and this line
    // is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
