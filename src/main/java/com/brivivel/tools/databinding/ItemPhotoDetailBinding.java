/*
 * Holds the views of item_photo_detail: a ConstraintLayout root, an ImageView from mIVLoading and
 * a PhotoView from mPhotoView. inflate builds the tree and optionally attaches it, then bind
 * resolves loading before photo. Both must exist, or a NullPointerException names the first one
 * missing.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.brivivel.tools.R;

public final class ItemPhotoDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView loading;

  /**
   * A view type from the PhotoView library, found by mPhotoView.
   */
  @NonNull
  public final PhotoView photo;

  public ItemPhotoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loading,
      @NonNull PhotoView photo) {
    this.rootView = rootView;
    this.loading = loading;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; when attachToParent is true, the addView below adds root to parent
    // exactly once.
    View root = inflater.inflate(R.layout.item_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoDetailBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      id = R.ViewIds.mIVLoading;
      ImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // id is reassigned so a missing PhotoView reports mPhotoView, not mIVLoading.
      id = R.ViewIds.mPhotoView;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemPhotoDetailBinding((ConstraintLayout) rootView, loading, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
