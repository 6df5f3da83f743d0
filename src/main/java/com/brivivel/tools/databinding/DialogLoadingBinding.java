/*
 * Inflates layout R.layout.h0 and keeps typed references to its LinearLayout root, a
 * CircleProgressView and a TextView, so callers can reach these views without looking them up
 * again. Both inflate overloads lead to bind. bind finds each child by id and throws a
 * NullPointerException naming the first id it cannot find.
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
import com.brivivel.tools.widget.CircleProgressView;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CircleProgressView circleView;

  @NonNull
  public final TextView tvProgress;

  public DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressView mCircleView, @NonNull TextView mTvProgress) {
    root = rootView;
    circleView = mCircleView;
    tvProgress = mTvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent rather
    // than the layout's root, and bind needs the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.h0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing view: if G0 is
    // found but a5 is not, id is left at a5.
    missingId: {
      id = R.ViewIds.G0;
      CircleProgressView circleView = (CircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.ViewIds.a5;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout; any other root type makes this cast
      // throw ClassCastException.
      return new DialogLoadingBinding((LinearLayout) rootView, circleView, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
