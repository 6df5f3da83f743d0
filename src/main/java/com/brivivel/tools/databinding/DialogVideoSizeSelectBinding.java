/*
 * Wraps the root of dialog_video_size_select in a binding that exposes no child views, only the
 * root LinearLayout. inflate creates the layout and passes it to bind, which checks and casts it.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivivel.tools.R;

public final class DialogVideoSizeSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogVideoSizeSelectBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSizeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSizeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_size_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSizeSelectBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check the binding would hold a null root.
    // Instead it fails at once with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new DialogVideoSizeSelectBinding((LinearLayout) rootView);
  }
}
