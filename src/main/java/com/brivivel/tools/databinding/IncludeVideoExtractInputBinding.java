/*
 * Binds a layout whose root is a ConstraintLayout with three required children: an EditText, an
 * ImageView and a TextView. inflate inflates the layout and hands its root to bind, which finds
 * each child by ID in order. The first child not found stops binding with a NullPointerException
 * carrying that ID's resource name. Otherwise the constructor stores all four references.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class IncludeVideoExtractInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView confirmText;

  public IncludeVideoExtractInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivClean, @NonNull TextView tvConfirm) {
    this.root = rootView;
    this.inputEditText = etInput;
    this.clearIcon = ivClean;
    this.confirmText = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeVideoExtractInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoExtractInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; when attachToParent is
    // true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoExtractInputBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and lands on the error path, with id holding
    // the last ID tried.
    missingId: {
      id = R.ViewIds.D;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.ViewIds.Y;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.ViewIds.f7;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root of another type throws
      // ClassCastException here.
      return new IncludeVideoExtractInputBinding((ConstraintLayout) rootView, etInput, ivClean,
          tvConfirm);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
