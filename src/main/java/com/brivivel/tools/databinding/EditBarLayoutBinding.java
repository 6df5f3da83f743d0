/*
 * Binds edit_bar_layout, holding the left handle image and the start time text under a
 * LinearLayout root. inflate creates the view tree and passes it to bind. bind requires both
 * children and throws naming whichever ID it finds missing first.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class EditBarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftHandle;

  @NonNull
  public final TextView startTime;

  /**
   * Stores the views exactly as given and checks nothing. bind is the path that verifies each view
   * exists before calling this.
   */
  public EditBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftHandle,
      @NonNull TextView startTime) {
    this.rootView = rootView;
    this.leftHandle = leftHandle;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // ivEditBarLeft is searched before tvStartTime, so when both are absent only ivEditBarLeft is
    // named in the exception.
    missingId: {
      id = R.id.ivEditBarLeft;
      ImageView leftHandle = ViewBindings.findChildViewById(rootView, id);
      if (leftHandle == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The root cast has no check: a root that is not a LinearLayout throws ClassCastException.
      return new EditBarLayoutBinding((LinearLayout) rootView, leftHandle, startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
