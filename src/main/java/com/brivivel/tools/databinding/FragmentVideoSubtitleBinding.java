/*
 * Binds layout R.layout.h1, a FrameLayout root holding one PlayerView, so callers get that player
 * as a typed field. inflate builds the tree and passes it to bind, which must find the player
 * before the constructor runs and throws a NullPointerException if it does not.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentVideoSubtitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PlayerView subtitleVideo;

  public FragmentVideoSubtitleBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView mSubtitleVideo) {
    this.rootView = rootView;
    this.subtitleVideo = mSubtitleVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get LayoutParams from it.
    // Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.C3;
      PlayerView mSubtitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (mSubtitleVideo == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws. The player is found among the
      // descendants, so it cannot be the root view itself.
      return new FragmentVideoSubtitleBinding((FrameLayout) rootView, mSubtitleVideo);
    }
    // This is reached only after the single lookup fails, so id is always R.ViewIds.C3 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
