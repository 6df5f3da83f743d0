/*
 * Inflates the fragment_pic_transform_video layout, or wraps an already inflated root, and exposes
 * only its ConstraintLayout root, with no child views bound.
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

public final class FragmentPicTransformVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentPicTransformVideoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicTransformVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicTransformVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pic_transform_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, bind only checks rootView and casts it, so any layout binds as
   * long as its root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentPicTransformVideoBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the id lookups; a null rootView fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPicTransformVideoBinding((ConstraintLayout) rootView);
  }
}
