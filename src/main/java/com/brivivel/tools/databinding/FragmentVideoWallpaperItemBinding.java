/*
 * Binds layout R.layout.n1, a ConstraintLayout root with a SwipeRefreshLayout and a RecyclerView,
 * together with a CircleProgressView, a second ConstraintLayout, a progress TextView and two
 * ImageViews. inflate builds the tree and passes it to bind. bind resolves the seven views by id
 * in order and throws a NullPointerException naming the first one it cannot find. The constructor
 * only stores the references, so the state of the widgets, such as refresh or progress, is left to
 * the code that uses the binding.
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

public final class FragmentVideoWallpaperItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final ConstraintLayout downloadLayout;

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

  /**
   * Arguments map by position: mCircleView becomes circleProgress, mDownloadView becomes
   * downloadLayout, mIVCustomWallpaper becomes customWallpaperImage, mIVLoading becomes
   * loadingImage, mRVVideo becomes videoList, mSwipeRefresh becomes swipeRefresh and mTvProgress
   * becomes progressText.
   */
  public FragmentVideoWallpaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView mCircleView, @NonNull ConstraintLayout mDownloadView,
      @NonNull ImageView mIVCustomWallpaper, @NonNull ImageView mIVLoading,
      @NonNull RecyclerView mRVVideo, @NonNull SwipeRefreshLayout mSwipeRefresh,
      @NonNull TextView mTvProgress) {
    this.rootView = rootView;
    this.circleProgress = mCircleView;
    this.downloadLayout = mDownloadView;
    this.customWallpaperImage = mIVCustomWallpaper;
    this.loadingImage = mIVLoading;
    this.videoList = mRVVideo;
    this.swipeRefresh = mSwipeRefresh;
    this.progressText = mTvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root LayoutParams without attaching it. Attaching
    // happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.n1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoWallpaperItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // G0 is checked first, so when several ids are missing the error names G0, even if later
      // ones are also absent.
      id = R.ViewIds.G0;
      CircleProgressView mCircleView = ViewBindings.findChildViewById(rootView, id);
      if (mCircleView == null) {
        break missingId;
      }

      id = R.ViewIds.Q0;
      ConstraintLayout mDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadView == null) {
        break missingId;
      }

      id = R.ViewIds.o1;
      ImageView mIVCustomWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (mIVCustomWallpaper == null) {
        break missingId;
      }

      id = R.ViewIds.E1;
      ImageView mIVLoading = ViewBindings.findChildViewById(rootView, id);
      if (mIVLoading == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree below the root, so how deep a view is nested does
      // not matter. If an id appears more than once, the first match found by the search is used.
      id = R.ViewIds.o3;
      RecyclerView mRVVideo = ViewBindings.findChildViewById(rootView, id);
      if (mRVVideo == null) {
        break missingId;
      }

      id = R.ViewIds.E3;
      SwipeRefreshLayout mSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.a5;
      TextView mTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (mTvProgress == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a ConstraintLayout or this
      // cast throws.
      return new FragmentVideoWallpaperItemBinding((ConstraintLayout) rootView, mCircleView,
          mDownloadView, mIVCustomWallpaper, mIVLoading, mRVVideo, mSwipeRefresh, mTvProgress);
    }
    // For example, if G0, Q0 and o1 are present and E1 is absent, id is R.ViewIds.E1 here, and o3,
    // E3 and a5 were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
