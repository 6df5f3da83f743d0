/*
 * Binds a LinearLayout with three buttons: chooseContactButton, doNothingButton and
 * makeDefaultButton. inflate inflates R.layout.L and calls bind. bind checks the ids h, i and j in
 * that order and returns the binding only when all three are found; otherwise it throws, naming
 * the first absent id. The class sets no listeners; it only exposes the buttons.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class AfterSaveActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button chooseContactButton;

  @NonNull
  public final Button doNothingButton;

  @NonNull
  public final Button makeDefaultButton;

  public AfterSaveActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button chooseContactButton, @NonNull Button doNothingButton,
      @NonNull Button makeDefaultButton) {
    this.rootView = rootView;
    this.chooseContactButton = chooseContactButton;
    this.doNothingButton = doNothingButton;
    this.makeDefaultButton = makeDefaultButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaveActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaveActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaveActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Trace: if h and i resolve but j does not, id is j at the break and the message names
      // R.ViewIds.j; if h itself is missing, i and j are never looked up.
      id = R.ViewIds.h;
      Button chooseContactButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseContactButton == null) {
        break missingId;
      }

      id = R.ViewIds.i;
      Button doNothingButton = ViewBindings.findChildViewById(rootView, id);
      if (doNothingButton == null) {
        break missingId;
      }

      id = R.ViewIds.j;
      Button makeDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (makeDefaultButton == null) {
        break missingId;
      }

      return new AfterSaveActionBinding((LinearLayout) rootView, chooseContactButton,
          doNothingButton, makeDefaultButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
