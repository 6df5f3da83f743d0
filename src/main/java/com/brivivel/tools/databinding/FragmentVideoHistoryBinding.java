/*
 * Binds a ConstraintLayout-rooted layout holding one CommandExoPlayView. The inflate overloads
 * inflate the layout detached, attach it when asked, and pass it to bind. bind checks the single
 * child directly and throws a NullPointerException naming R.ViewIds.X2 when it is absent;
 * otherwise it wraps the root and the view.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

public final class FragmentVideoHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommandExoPlayView preview;

  public FragmentVideoHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommandExoPlayView mPreview) {
    this.root = rootView;
    this.preview = mPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoHistoryBinding bind(@NonNull View rootView) {
    int id = R.ViewIds.X2;
    // The lookup skips rootView itself and searches only its descendants.
    CommandExoPlayView preview = ViewBindings.findChildViewById(rootView, id);
    if (preview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only with a found preview; the cast requires a ConstraintLayout root.
    return new FragmentVideoHistoryBinding((ConstraintLayout) rootView, preview);
  }
}
