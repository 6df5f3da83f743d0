/*
 * Exposes the item_video_wallpaper_list layout, whose ConstraintLayout root holds one rounded
 * image view under mRIVCover. inflate creates the tree and delegates to bind, which finds that
 * child or throws a NullPointerException naming its ID.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivivel.tools.R;

public final class ItemVideoWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  public ItemVideoWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoWallpaperListBinding bind(@NonNull View rootView) {
    // With a single required view, id can only hold mRIVCover when the block breaks.
    int id;
    missingId: {
      id = R.ViewIds.mRIVCover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with a ClassCastException.
      return new ItemVideoWallpaperListBinding((ConstraintLayout) rootView, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
