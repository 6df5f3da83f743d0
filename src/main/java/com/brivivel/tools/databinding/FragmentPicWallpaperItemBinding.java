/*
 * Inflates the fragment_pic_wallpaper_item layout, or wraps an already inflated root, and exposes
 * its ConstraintLayout root with an ImageView, a RecyclerView and a SwipeRefreshLayout. inflate
 * hands the new root to bind, which looks up the three children in order and throws
 * NullPointerException naming the first id it cannot find.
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

public final class FragmentPicWallpaperItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final RecyclerView recyclerVideo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentPicWallpaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIVLoading, @NonNull RecyclerView mRVVideo,
      @NonNull SwipeRefreshLayout mSwipeRefresh) {
    this.rootView = rootView;
    this.imageLoading = mIVLoading;
    this.recyclerVideo = mRVVideo;
    this.swipeRefresh = mSwipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the root's layout_ attributes therefore have no
    // container to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pic_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicWallpaperItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.ViewIds.mIVLoading;
      ImageView mIVLoading = ViewBindings.findChildViewById(rootView, id);
      if (mIVLoading == null) {
        break missingId;
      }

      id = R.ViewIds.mRVVideo;
      RecyclerView mRVVideo = ViewBindings.findChildViewById(rootView, id);
      if (mRVVideo == null) {
        break missingId;
      }

      id = R.ViewIds.mSwipeRefresh;
      // Last lookup; if only mSwipeRefresh is missing, both earlier views are found and then
      // discarded before the throw.
      SwipeRefreshLayout mSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefresh == null) {
        break missingId;
      }

      return new FragmentPicWallpaperItemBinding((ConstraintLayout) rootView, mIVLoading, mRVVideo,
          mSwipeRefresh);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
