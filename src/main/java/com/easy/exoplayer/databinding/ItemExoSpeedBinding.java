/*
 * Holds the views of the item_exo_speed layout. inflate creates the layout and passes its root to
 * bind, which finds the constraints and text_view children and keeps them, with the root, in
 * public final fields.
 */
package com.easy.exoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.exoplayer.R;

public final class ItemExoSpeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Constraints constraints;

  @NonNull
  public final TextView speedText;

  public ItemExoSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull Constraints constraints,
      @NonNull TextView speedText) {
    this.rootView = rootView;
    this.constraints = constraints;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and when attachToParent is true the root is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_exo_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExoSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor, and id still names the lookup that
    // failed. For example, it holds R.id.text_view when only the text view is missing.
    missingId: {
      id = R.id.constraints;
      Constraints constraints = ViewBindings.findChildViewById(rootView, id);
      if (constraints == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemExoSpeedBinding((ConstraintLayout) rootView, constraints, speedText);
    }
    // The resource name of the missing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
