/*
 * Binds a layout whose ConstraintLayout root is the only view the binding keeps, with no child
 * lookups. inflate inflates without attaching, optionally adds the root to parent, and then calls
 * bind.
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

public final class CommandEmptyExoPlayerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CommandEmptyExoPlayerControlBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommandEmptyExoPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommandEmptyExoPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommandEmptyExoPlayerControlBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a root that is not a
    // ConstraintLayout fails in the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommandEmptyExoPlayerControlBinding((ConstraintLayout) rootView);
  }
}
