/*
 * Holds typed references to an inflated layout's FrameLayout root and three children: a floating
 * action button, a ForbidRelativeLayout and a SrcMenu. Both inflate overloads end in bind, which
 * finds each child by ID in a fixed order and builds the binding only if all three are found.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivivel.tools.R;
import com.brivivel.tools.widget.ForbidRelativeLayout;
import com.brivivel.tools.widget.SrcMenu;

public final class CircleMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnPlus;

  @NonNull
  public final ForbidRelativeLayout rlShan;

  @NonNull
  public final SrcMenu srcMenu;

  public CircleMenuLayoutBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton btnPlus,
      @NonNull ForbidRelativeLayout rlShan, @NonNull SrcMenu srcMenu) {
    this.rootView = rootView;
    this.btnPlus = btnPlus;
    this.rlShan = rlShan;
    this.srcMenu = srcMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the next step calls addView on it
    // directly.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup exit with id still holding the ID that failed; if
    // srcMenu is absent, id is R.ViewIds.A6 when the exception is built.
    missingId: {
      id = R.ViewIds.g;
      FloatingActionButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.ViewIds.p6;
      ForbidRelativeLayout rlShan = ViewBindings.findChildViewById(rootView, id);
      if (rlShan == null) {
        break missingId;
      }

      id = R.ViewIds.A6;
      SrcMenu srcMenu = ViewBindings.findChildViewById(rootView, id);
      if (srcMenu == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new CircleMenuLayoutBinding((FrameLayout) rootView, btnPlus, rlShan, srcMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
