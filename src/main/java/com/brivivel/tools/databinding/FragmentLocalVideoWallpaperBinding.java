/*
 * Inflates the fragment_local_video_wallpaper layout, or wraps an already inflated one, and
 * exposes its ConstraintLayout root plus one RecyclerView and one SwipeRefreshLayout. Both inflate
 * overloads end in bind, which looks up each child by id and returns a binding only when every one
 * is found.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentLocalVideoWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerWallpaper;

  @NonNull
  public final SwipeRefreshLayout swipeWallpaper;

  public FragmentLocalVideoWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRVWallpaper, @NonNull SwipeRefreshLayout mSwipeWallpaper) {
    this.rootView = rootView;
    this.recyclerWallpaper = mRVWallpaper;
    this.swipeWallpaper = mSwipeWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalVideoWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalVideoWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of parent, which bind
    // needs; attaching is done below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_video_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalVideoWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so breaking out of this block leaves the missing view's id for
    // the message after it.
    missingId: {
      id = R.ViewIds.mRVWallpaper;
      RecyclerView mRVWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (mRVWallpaper == null) {
        break missingId;
      }

      id = R.ViewIds.mSwipeWallpaper;
      SwipeRefreshLayout mSwipeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeWallpaper == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentLocalVideoWallpaperBinding((ConstraintLayout) rootView, mRVWallpaper,
          mSwipeWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
