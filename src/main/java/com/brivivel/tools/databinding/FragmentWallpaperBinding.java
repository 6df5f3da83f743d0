/*
 * Binds the fragment_wallpaper layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up the two required children by ID and passes
 * them, with the root, to the constructor. The root must be a ConstraintLayout and both children
 * must exist; otherwise bind throws rather than returning a partial binding.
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

public final class FragmentWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView wallpaperList;

  @NonNull
  public final SwipeRefreshLayout wallpaperSwipe;

  public FragmentWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView wallpaperList, @NonNull SwipeRefreshLayout wallpaperSwipe) {
    this.rootView = rootView;
    this.wallpaperList = wallpaperList;
    this.wallpaperSwipe = wallpaperSwipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are generated for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflated root is what comes back while the
    // parent still supplies layout params. addView does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the first missing ID. For
    // example, if mRVWallpaper is found but mSwipeWallpaper is not, the exception names
    // mSwipeWallpaper.
    missingId: {
      id = R.id.mRVWallpaper;
      RecyclerView wallpaperList = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperList == null) {
        break missingId;
      }

      id = R.id.mSwipeWallpaper;
      SwipeRefreshLayout wallpaperSwipe = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperSwipe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentWallpaperBinding((ConstraintLayout) rootView, wallpaperList,
          wallpaperSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
