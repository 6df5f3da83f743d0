/*
 * Inflates the fragment_picture_in_picture layout, or wraps an already inflated root, and exposes
 * its LinearLayout root with two ImageViews, a FrameLayout, a TextureView and a plain View. bind
 * resolves the five children in a fixed order, each as the type of its field, and throws
 * NullPointerException naming the first id that is missing.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentPictureInPictureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageVideoStatus;

  @NonNull
  public final FrameLayout frameBox;

  @NonNull
  public final ImageView imageGif;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final View viewCover;

  public FragmentPictureInPictureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVideoStatus, @NonNull FrameLayout mFMBox, @NonNull ImageView mIVGif,
      @NonNull TextureView mTextureView, @NonNull View mViewCover) {
    this.rootView = rootView;
    this.imageVideoStatus = ivVideoStatus;
    this.frameBox = mFMBox;
    this.imageGif = mIVGif;
    this.textureView = mTextureView;
    this.viewCover = mViewCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureInPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureInPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not parent, depends on attachToRoot being false here.
    View root = inflater.inflate(R.layout.fragment_picture_in_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureInPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go ivVideoStatus, mFMBox, mIVGif, mTextureView, mViewCover; a break at any one
      // skips the rest, so id names only the first absent view.
      id = R.ViewIds.ivVideoStatus;
      ImageView ivVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoStatus == null) {
        break missingId;
      }

      id = R.ViewIds.mFMBox;
      FrameLayout mFMBox = ViewBindings.findChildViewById(rootView, id);
      if (mFMBox == null) {
        break missingId;
      }

      id = R.ViewIds.mIVGif;
      ImageView mIVGif = ViewBindings.findChildViewById(rootView, id);
      if (mIVGif == null) {
        break missingId;
      }

      id = R.ViewIds.mTextureView;
      TextureView mTextureView = ViewBindings.findChildViewById(rootView, id);
      if (mTextureView == null) {
        break missingId;
      }

      id = R.ViewIds.mViewCover;
      // Typed as View, this lookup accepts any view class with the id, unlike the typed lookups
      // above that throw ClassCastException on a mismatch.
      View mViewCover = ViewBindings.findChildViewById(rootView, id);
      if (mViewCover == null) {
        break missingId;
      }

      // Reached only when all five were found; the root must be a LinearLayout for the cast.
      return new FragmentPictureInPictureBinding((LinearLayout) rootView, ivVideoStatus, mFMBox,
          mIVGif, mTextureView, mViewCover);
    }
    // Builds the message from the full resource name of the failing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
