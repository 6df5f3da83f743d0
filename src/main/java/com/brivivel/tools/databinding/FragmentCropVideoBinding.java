/*
 * Gives typed access to a LinearLayout root and four required children: a progress bar, a crop
 * view, a player view and a status label. Callers either inflate R.layout.C0 through inflate or
 * hand an existing tree to bind. Both routes end in bind, which searches the ids f, p, A and C7 in
 * that order and throws a NullPointerException on the first one not found.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.CropVideoView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;

public final class FragmentCropVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final CropVideoView cropVideoView;

  @NonNull
  public final CommandEmptyExoPlayView emptyVideoPlayer;

  @NonNull
  public final TextView videoStatusText;

  public FragmentCropVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bottomProgressBar, @NonNull CropVideoView cropVideoView,
      @NonNull CommandEmptyExoPlayView emptyVideoPlayer, @NonNull TextView videoStatusText) {
    this.rootView = rootView;
    this.bottomProgressBar = bottomProgressBar;
    this.cropVideoView = cropVideoView;
    this.emptyVideoPlayer = emptyVideoPlayer;
    this.videoStatusText = videoStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no match exists.
      id = R.id.f;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.p;
      CropVideoView cropVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cropVideoView == null) {
        break missingId;
      }

      id = R.id.A;
      // FragmentDeleteWatermarkBinding also looks up id A for its player; ids are resolved within
      // this rootView, so reusing the id across layouts does not clash.
      CommandEmptyExoPlayView emptyVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (emptyVideoPlayer == null) {
        break missingId;
      }

      id = R.id.C7;
      TextView videoStatusText = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusText == null) {
        break missingId;
      }

      return new FragmentCropVideoBinding((LinearLayout) rootView, bottomProgressBar, cropVideoView,
          emptyVideoPlayer, videoStatusText);
    }
    // Reached only when a break fires; id then names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
