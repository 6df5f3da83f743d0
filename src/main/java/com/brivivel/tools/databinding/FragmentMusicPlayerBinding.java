/*
 * Inflates the fragment_music_player layout, or wraps an already inflated root, and exposes its
 * ConstraintLayout root with an ImageView, a RecyclerView and a SwipeRefreshLayout. Both inflate
 * overloads delegate to bind, which checks the three children in order and builds the binding only
 * when all are present.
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

public final class FragmentMusicPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final RecyclerView recyclerVideo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Keeps the views exactly as passed; bind is what guarantees they are non-null.
   */
  public FragmentMusicPlayerBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_music_player, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it receives the new root
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run in a fixed order, and id is updated before each so the first missing
      // child is the one reported.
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
      SwipeRefreshLayout mSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefresh == null) {
        break missingId;
      }

      return new FragmentMusicPlayerBinding((ConstraintLayout) rootView, mIVLoading, mRVVideo,
          mSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
