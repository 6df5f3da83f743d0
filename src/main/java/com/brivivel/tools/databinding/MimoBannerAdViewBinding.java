/*
 * Wraps the mimo_banner_ad_view layout and exposes only its ConstraintLayout root. inflate creates
 * the tree and passes it to bind, which checks the root and wraps it without looking up any child
 * view.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivivel.tools.R;

public final class MimoBannerAdViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MimoBannerAdViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimoBannerAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimoBannerAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimo_banner_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimoBannerAdViewBinding bind(@NonNull View rootView) {
    // With no child IDs there is no missing-view path. A null root is the only failure reported,
    // as a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MimoBannerAdViewBinding((ConstraintLayout) rootView);
  }
}
