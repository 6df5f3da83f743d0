/*
 * Binds a LinearLayout-rooted layout holding a HorizontalWheelView and a TextView. inflate builds
 * the detached tree, optionally adds it to a parent, and calls bind. bind requires both children
 * by id and throws a NullPointerException naming the first one missing. The same two ids,
 * R.ViewIds.P and R.ViewIds.c7, are also looked up by FragmentVideoScrawBinding, so both layouts
 * use those view ids.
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

import com.github.shchurov.horizontalwheelview.HorizontalWheelView;
import com.brivivel.tools.R;

public final class FragmentTextSpaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HorizontalWheelView wheelView;

  @NonNull
  public final TextView angleText;

  public FragmentTextSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalWheelView horizontalWheelView, @NonNull TextView tvAngle) {
    this.root = rootView;
    this.wheelView = horizontalWheelView;
    this.angleText = tvAngle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTextSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; the parent, if given, only shapes
    // the root's layout params before addView.
    View root = inflater.inflate(R.layout.b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextSpaceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the exception below.
    int id;
    // The wheel is looked up before the TextView, so if both are absent the message names
    // R.ViewIds.P.
    missingId: {
      id = R.ViewIds.P;
      HorizontalWheelView horizontalWheelView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalWheelView == null) {
        break missingId;
      }

      id = R.ViewIds.c7;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the root to be a LinearLayout
      // or it throws ClassCastException.
      return new FragmentTextSpaceBinding((LinearLayout) rootView, horizontalWheelView, tvAngle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
