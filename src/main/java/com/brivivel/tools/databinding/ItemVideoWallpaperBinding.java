/*
 * Wraps the item_video_wallpaper layout: a FrameLayout root with a nested FrameLayout under
 * mFMVideo and an image view under mIVCover. Either inflate method creates the tree and passes it
 * to bind. bind can also be called on an existing tree and returns a binding only when both
 * children are found.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ItemVideoWallpaperBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout video;

  @NonNull
  public final ImageView cover;

  public ItemVideoWallpaperBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout video,
      @NonNull ImageView cover) {
    this.rootView = rootView;
    this.video = video;
    this.cover = cover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned view the inflated root
    // itself, because inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.item_video_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoWallpaperBinding bind(@NonNull View rootView) {
    // If mFMVideo is missing, the block breaks before mIVCover is checked, so id still holds
    // mFMVideo and the exception names it.
    int id;
    missingId: {
      id = R.ViewIds.mFMVideo;
      FrameLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.ViewIds.mIVCover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new ItemVideoWallpaperBinding((FrameLayout) rootView, video, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
