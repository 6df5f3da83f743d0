/*
 * Binds a layout with a RelativeLayout root to two required children: an ImageView found by an app
 * ID and a plain View found by media3's exo_progress_placeholder ID. The inflate overloads inflate
 * without attaching, add the root to parent on request, and delegate to bind, which throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class CustomExoPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView playPauseButton;

  /**
   * Typed as plain View, so a view of any class carrying the placeholder ID satisfies the lookup.
   */
  @NonNull
  public final View progressPlaceholder;

  public CustomExoPlaybackControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView exoPlayPause, @NonNull View exoProgressPlaceholder) {
    this.rootView = rootView;
    this.playPauseButton = exoPlayPause;
    this.progressPlaceholder = exoProgressPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.H;
      ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      // This ID comes from the media3 UI library's resources rather than the app's R class, so the
      // layout must declare that library ID for bind to succeed.
      id = androidx.media3.ui.R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      return new CustomExoPlaybackControlViewBinding((RelativeLayout) rootView, exoPlayPause,
          exoProgressPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
