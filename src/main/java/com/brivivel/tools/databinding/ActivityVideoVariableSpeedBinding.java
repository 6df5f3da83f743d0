/*
 * Binds the variable-speed screen, pairing its LinearLayout root with the FrameLayout fmControl.
 * Both inflate overloads inflate the layout and hand the result to bind. Bind finds fmControl
 * below the root and either returns the binding or throws a NullPointerException naming the absent
 * ID.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ActivityVideoVariableSpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmControl;

  public ActivityVideoVariableSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmControl) {
    this.rootView = rootView;
    this.fmControl = fmControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoVariableSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoVariableSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_variable_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoVariableSpeedBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the failed lookup jump straight to the throw, with id still holding
    // R.id.fmControl for the message.
    missingId: {
      id = R.id.fmControl;
      FrameLayout fmControl = ViewBindings.findChildViewById(rootView, id);
      if (fmControl == null) {
        break missingId;
      }

      return new ActivityVideoVariableSpeedBinding((LinearLayout) rootView, fmControl);
    }
    // getResourceName turns the integer ID into its readable package:type/entry name, ending in
    // id/fmControl, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
