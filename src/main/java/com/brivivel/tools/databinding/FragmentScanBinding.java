/*
 * Binds the views of a layout whose root is a ConstraintLayout: a FrameLayout, an ImageView and a
 * TextView, all required. inflate creates the tree detached, attaches it when asked and passes it
 * to bind. bind finds the three children by id in order and throws a NullPointerException naming
 * the first id not found. The resulting object only carries those references and keeps no other
 * state.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final ImageView scanLineImage;

  @NonNull
  public final TextView scanHideText;

  public FragmentScanBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mFMControl,
      @NonNull ImageView mIVScanLine, @NonNull TextView mTVScanHide) {
    this.root = rootView;
    this.control = mFMControl;
    this.scanLineImage = mIVScanLine;
    this.scanHideText = mTVScanHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; the parent, if any, only provides
    // layout params until addView attaches it.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed,
    // such as R.ViewIds.V1 when the FrameLayout is present but the ImageView is not.
    missingId: {
      id = R.ViewIds.W0;
      FrameLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.ViewIds.V1;
      ImageView scanLineImage = ViewBindings.findChildViewById(rootView, id);
      if (scanLineImage == null) {
        break missingId;
      }

      id = R.ViewIds.H4;
      TextView scanHideText = ViewBindings.findChildViewById(rootView, id);
      if (scanHideText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new FragmentScanBinding((ConstraintLayout) rootView, control, scanLineImage,
          scanHideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
