/*
 * Maps the item_wallpaper layout to fields: its ConstraintLayout root holds a LinearLayout under
 * bottomLayout, a rounded image view under mIVCover and a text view under tvDuration. Callers
 * either inflate a new tree or bind an existing one, and both paths end in bind. bind checks the
 * three children in that order and builds the object only when all are present.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivivel.tools.R;

public final class ItemWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from the layout IDs: bottom maps to bottomLayout and duration to
   * tvDuration.
   */
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView duration;

  public ItemWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottom,
      @NonNull RoundedImageView cover, @NonNull TextView duration) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cover = cover;
    this.duration = duration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break leaves it at the first missing one. With only
    // tvDuration absent, the first two lookups pass and the message names tvDuration.
    int id;
    missingId: {
      id = R.ViewIds.bottomLayout;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.ViewIds.mIVCover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.ViewIds.tvDuration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      return new ItemWallpaperBinding((ConstraintLayout) rootView, bottom, cover, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
