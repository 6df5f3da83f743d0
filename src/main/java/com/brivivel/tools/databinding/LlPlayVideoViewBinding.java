/*
 * Binds the ll_play_video_view layout: a LinearLayout root and an image view under bigiconPlay.
 * inflate creates the tree and delegates to bind. bind checks only for the image view, since the
 * second field is filled from the root rather than from a lookup.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class LlPlayVideoViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView playIcon;

  /**
   * The same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout playVideo;

  public LlPlayVideoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView playIcon,
      @NonNull LinearLayout playVideo) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.playVideo = playVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlPlayVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlPlayVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ll_play_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlPlayVideoViewBinding bind(@NonNull View rootView) {
    // Only bigiconPlay is looked up, so it is the only ID that can appear in the exception.
    int id;
    missingId: {
      id = R.ViewIds.bigiconPlay;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the play-video container
      LinearLayout playVideo = (LinearLayout) rootView;

      // The root must be a LinearLayout; the cast just above already throws if it is not.
      return new LlPlayVideoViewBinding((LinearLayout) rootView, playIcon, playVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
