/*
 * Binds the layout a2, a ConstraintLayout root with a RoundedImageView cover (id Z) and three
 * TextViews (ids o7, w7, A7) exposed as name, time and type. bind resolves the four children in
 * that order and builds the binding only after all are found. inflate just produces the tree and
 * defers to bind. The fields are final, so the references taken at bind time last for the life of
 * the binding.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivivel.tools.R;

public final class ItemShorVideoHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  public ItemShorVideoHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView name, @NonNull TextView time,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.name = name;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShorVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShorVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShorVideoHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, and the first null result breaks out with that id. For
      // example, if w7 is missing, Z and o7 have already been found, the message names w7, and A7
      // is never checked.
      id = R.id.Z;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.o7;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.w7;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.A7;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The constructor is reached only when all four lookups return non-null, which keeps the
      // NonNull annotations on the fields true.
      return new ItemShorVideoHistoryBinding((ConstraintLayout) rootView, ivCover, name, time,
          type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
