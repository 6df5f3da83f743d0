/*
 * Binds the layout X1, a ConstraintLayout whose ImageView child with id l1 is kept in coinIcon.
 * inflate creates the tree and hands it to bind. bind locates the child and either returns a
 * binding holding both views or throws an exception naming the missing id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ItemRecommendFunctionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  public ItemRecommendFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinIcon) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.X1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.l1;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      return new ItemRecommendFunctionBinding((ConstraintLayout) rootView, coinIcon);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // exception message names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
