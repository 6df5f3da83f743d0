/*
 * Binds the fragment_wallpaper_item layout to typed references for its root and seven required
 * child views, among them a CircleProgressView, a RecyclerView, a SwipeRefreshLayout and a
 * TextView. inflate builds the tree from the layout and passes its root to bind. bind resolves
 * each child by ID in a fixed sequence and constructs the binding only after all seven are found.
 * A single missing child aborts the whole binding with an exception naming that child's resource.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.CircleProgressView;

public final class FragmentWallpaperItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView circleView;

  @NonNull
  public final ConstraintLayout downloadView;

  @NonNull
  public final ImageView customWallpaperImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView progressText;

  public FragmentWallpaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView circleView, @NonNull ConstraintLayout downloadView,
      @NonNull ImageView customWallpaperImage, @NonNull ImageView loadingImage,
      @NonNull RecyclerView videoList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.downloadView = downloadView;
    this.customWallpaperImage = customWallpaperImage;
    this.loadingImage = loadingImage;
    this.videoList = videoList;
    this.swipeRefresh = swipeRefresh;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container: no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching is done
    // separately by addView, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared and stop at the first failure. If both
    // mIVLoading and mRVVideo were absent, id would still hold mIVLoading, and only that name
    // would be reported.
    missingId: {
      id = R.id.mCircleView;
      CircleProgressView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.mDownloadView;
      ConstraintLayout downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.mIVCustomWallpaper;
      ImageView customWallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (customWallpaperImage == null) {
        break missingId;
      }

      id = R.id.mIVLoading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.mRVVideo;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.mSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.mTvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentWallpaperItemBinding((ConstraintLayout) rootView, circleView,
          downloadView, customWallpaperImage, loadingImage, videoList, swipeRefresh, progressText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
