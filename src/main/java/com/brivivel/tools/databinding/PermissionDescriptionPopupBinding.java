/*
 * Binds the permission_description_popup layout: a FrameLayout root with a text view under
 * tvPermissionDescriptionMessage. inflate builds the tree and delegates to bind. bind returns a
 * binding when the text view exists and otherwise throws a NullPointerException naming that ID.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class PermissionDescriptionPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set from tvPermissionDescriptionMessage; the field name is shorter than the layout ID.
   */
  @NonNull
  public final TextView message;

  public PermissionDescriptionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view stays the root. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.permission_description_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDescriptionPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.tvPermissionDescriptionMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new PermissionDescriptionPopupBinding((FrameLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
