/*
 * Binds the video-history screen: a LinearLayout root and one required FrameLayout, fmControl,
 * found by ID. Either inflate overload inflates the layout and passes it to bind. Bind returns the
 * pair, or throws a NullPointerException whose message names the missing ID.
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

public final class ActivityVideoHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmControl;

  public ActivityVideoHistoryBinding(@NonNull LinearLayout rootView,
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
  public static ActivityVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // Attachment happens only through the addView call, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_video_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fmControl;
      FrameLayout fmControl = ViewBindings.findChildViewById(rootView, id);
      if (fmControl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type in the layout would fail here.
      return new ActivityVideoHistoryBinding((LinearLayout) rootView, fmControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
