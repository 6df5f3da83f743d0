/*
 * Binds edit_bar_two_layout, holding the right handle image and the end time text under a
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind requires both
 * children and throws naming the first missing ID.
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

public final class EditBarTwoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView rightHandle;

  /**
   * The parameters come in the order rightHandle, endTime, the reverse of the field order, so
   * callers must follow this signature and not the field list.
   */
  public EditBarTwoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView rightHandle,
      @NonNull TextView endTime) {
    this.rootView = rootView;
    this.rightHandle = rightHandle;
    this.endTime = endTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBarTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBarTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_bar_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBarTwoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // ivEditBarRight is checked before tvEndTime, so if both are absent the message names only
    // ivEditBarRight.
    missingId: {
      id = R.id.ivEditBarRight;
      ImageView rightHandle = ViewBindings.findChildViewById(rootView, id);
      if (rightHandle == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      return new EditBarTwoLayoutBinding((LinearLayout) rootView, rightHandle, endTime);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
