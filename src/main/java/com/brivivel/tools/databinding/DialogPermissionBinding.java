/*
 * Inflates layout R.layout.j0 into a FrameLayout root and binds four TextViews under ids T3, N4,
 * H6 and I6. Both inflate overloads end in bind, which checks the ids in that order and stops at
 * the first one missing from the tree. Other bindings in this package also look up T3 and N4, but
 * each binding searches only its own inflated tree, so they do not clash.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView leftView;

  @NonNull
  public final TextView rightView;

  public DialogPermissionBinding(@NonNull FrameLayout rootView, @NonNull TextView mTVContent,
      @NonNull TextView mTVTitle, @NonNull TextView tevLeft, @NonNull TextView tevRight) {
    root = rootView;
    contentView = mTVContent;
    titleView = mTVTitle;
    leftView = tevLeft;
    rightView = tevRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in constructor-argument order, so if both T3 and H6 were missing, the
      // exception would name only T3.
      id = R.ViewIds.T3;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.ViewIds.N4;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ViewIds.H6;
      TextView leftView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.ViewIds.I6;
      TextView rightView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new DialogPermissionBinding((FrameLayout) rootView, contentView, titleView, leftView,
          rightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
