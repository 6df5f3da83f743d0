/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView, giving typed access
 * to both after inflation. Either inflate overload builds the view tree from R.layout.z0 and hands
 * it to bind, which looks up the text view and throws a NullPointerException naming its id if it
 * is absent.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FloatWindowScreenCaptureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView screenCaptureText;

  public FloatWindowScreenCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView screenCaptureText) {
    this.rootView = rootView;
    this.screenCaptureText = screenCaptureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowScreenCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowScreenCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters for the root;
    // attaching happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowScreenCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.t7;
      TextView screenCaptureText = ViewBindings.findChildViewById(rootView, id);
      if (screenCaptureText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new FloatWindowScreenCaptureBinding((LinearLayout) rootView, screenCaptureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
