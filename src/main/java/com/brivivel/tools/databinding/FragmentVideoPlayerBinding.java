/*
 * Binds a ConstraintLayout-rooted layout holding an ImageView, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the detached tree, adds it to the parent only when
 * attachToParent is true, and passes it to bind. bind looks the three children up by id in that
 * order and throws a NullPointerException naming the first id it cannot find. The constructed
 * object keeps only these references, all final.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIVLoading, @NonNull RecyclerView mRVVideo,
      @NonNull SwipeRefreshLayout mSwipeRefresh) {
    this.root = rootView;
    this.loadingImage = mIVLoading;
    this.videoList = mRVVideo;
    this.swipeRefresh = mSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflated root, not the parent, is what bind receives; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the exception below.
    int id;
    // Because id is overwritten before each lookup, a break carries the failed id; if the image
    // and list are found but the refresh layout is not, the message names R.ViewIds.E3.
    missingId: {
      id = R.ViewIds.E1;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.ViewIds.o3;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.ViewIds.E3;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentVideoPlayerBinding((ConstraintLayout) rootView, loadingImage, videoList,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
