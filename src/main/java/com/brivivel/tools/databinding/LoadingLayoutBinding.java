/*
 * Wraps the loading_layout layout: a RelativeLayout root and a progress bar under
 * customIdPopProgress. Either inflate method builds the tree and calls bind. bind needs only the
 * progress bar to be found, because the background field is the root itself.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The same object as rootView, so hiding or restyling it affects the whole layout.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ProgressBar progress;

  public LoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.background = background;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // The first step is a cast, not a lookup, so id first gets a value from the progress lookup. A
    // break can only follow that lookup, and the message then names customIdPopProgress.
    int id;
    missingId: {
      // The root layout itself serves as the background
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.ViewIds.customIdPopProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new LoadingLayoutBinding((RelativeLayout) rootView, background, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
