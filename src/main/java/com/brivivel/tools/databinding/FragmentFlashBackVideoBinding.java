/*
 * Binds the fragment_flash_back_video layout, rooted in a FrameLayout, to its single
 * FlashbackGSYVideoPlayer child. Both inflate overloads end in bind, so every instance comes from
 * a successful id lookup. The short overload inflates with no parent and leaves the view detached.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.FlashbackGSYVideoPlayer;

public final class FragmentFlashBackVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FlashbackGSYVideoPlayer videoFlashback;

  public FragmentFlashBackVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FlashbackGSYVideoPlayer videoFlashback) {
    this.rootView = rootView;
    this.videoFlashback = videoFlashback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlashBackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashBackVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is not attached yet, which leaves the single
    // addView call below in charge of attaching.
    View root = inflater.inflate(R.layout.fragment_flash_back_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashBackVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.ViewIds.videoFlashback;
      FlashbackGSYVideoPlayer videoFlashback = ViewBindings.findChildViewById(rootView, id);
      if (videoFlashback == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFlashBackVideoBinding((FrameLayout) rootView, videoFlashback);
    }
    // Reached only when the lookup returned null. id still holds that view's id, so the thrown
    // message names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
