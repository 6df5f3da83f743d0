/*
 * Wraps item_more_wallpaper: a ConstraintLayout root, a RoundedImageView under mRIVCover exposed
 * as cover, and a TextView under mTVName exposed as name. The static factories inflate the layout
 * or take an existing tree and pass it to bind. bind looks up cover and then name; the first one
 * missing aborts with a NullPointerException carrying its resource name.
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

public final class ItemMoreWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView name;

  public ItemMoreWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView cover, @NonNull TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the layout parameters of root; when attachToParent is true, the
    // addView below adds it once.
    View root = inflater.inflate(R.layout.item_more_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreWallpaperBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // Example: if mRIVCover resolves but mTVName does not, id is mTVName at the break and the
      // message ends with that entry's resource name.
      id = R.ViewIds.mRIVCover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.ViewIds.mTVName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout.
      return new ItemMoreWallpaperBinding((ConstraintLayout) rootView, cover, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
