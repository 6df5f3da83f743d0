/*
 * Inflates the fragment_main_function2 layout, or wraps an already inflated root, and exposes its
 * ConstraintLayout root and five ImageViews. bind looks the children up one by one in a fixed
 * order and stops at the first one missing, so the thrown NullPointerException names only that id
 * even when several are absent.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentMainFunction2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCanvasVideo;

  @NonNull
  public final ImageView imageCutVideo;

  @NonNull
  public final ImageView imageMarkWater;

  @NonNull
  public final ImageView imageTailorVideo;

  @NonNull
  public final ImageView imageUpend;

  public FragmentMainFunction2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIVCanvasVideo, @NonNull ImageView mIVCutVideo,
      @NonNull ImageView mIVMarkWater, @NonNull ImageView mIVTailorVideo,
      @NonNull ImageView mIVUpend) {
    this.rootView = rootView;
    this.imageCanvasVideo = mIVCanvasVideo;
    this.imageCutVideo = mIVCutVideo;
    this.imageMarkWater = mIVMarkWater;
    this.imageTailorVideo = mIVTailorVideo;
    this.imageUpend = mIVUpend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFunction2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFunction2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; with attachToRoot false it
    // returns the new root, not parent.
    View root = inflater.inflate(R.layout.fragment_main_function2, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate keeps the returned view the layout root; parent
      // must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFunction2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order mIVCanvasVideo, mIVCutVideo, mIVMarkWater, mIVTailorVideo,
      // mIVUpend; if mIVCutVideo and mIVUpend are both missing, the block breaks at mIVCutVideo
      // and only that id is reported.
      id = R.ViewIds.mIVCanvasVideo;
      ImageView mIVCanvasVideo = ViewBindings.findChildViewById(rootView, id);
      if (mIVCanvasVideo == null) {
        break missingId;
      }

      id = R.ViewIds.mIVCutVideo;
      ImageView mIVCutVideo = ViewBindings.findChildViewById(rootView, id);
      if (mIVCutVideo == null) {
        break missingId;
      }

      id = R.ViewIds.mIVMarkWater;
      ImageView mIVMarkWater = ViewBindings.findChildViewById(rootView, id);
      if (mIVMarkWater == null) {
        break missingId;
      }

      id = R.ViewIds.mIVTailorVideo;
      ImageView mIVTailorVideo = ViewBindings.findChildViewById(rootView, id);
      if (mIVTailorVideo == null) {
        break missingId;
      }

      id = R.ViewIds.mIVUpend;
      ImageView mIVUpend = ViewBindings.findChildViewById(rootView, id);
      if (mIVUpend == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root must be a ConstraintLayout or
      // the cast throws.
      return new FragmentMainFunction2Binding((ConstraintLayout) rootView, mIVCanvasVideo,
          mIVCutVideo, mIVMarkWater, mIVTailorVideo, mIVUpend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
