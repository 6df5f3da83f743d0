/*
 * Inflates the fragment_pic_filter layout, whose root is a LinearLayout, or wraps an already
 * inflated root, and exposes an ImageView and a RecyclerView inside it. bind looks both up by id
 * and throws NullPointerException naming the first that is missing.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentPicFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final RecyclerView recyclerFilter;

  public FragmentPicFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView mIVPicture,
      @NonNull RecyclerView mRVFilter) {
    this.rootView = rootView;
    this.imagePicture = mIVPicture;
    this.recyclerFilter = mRVFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pic_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If mIVPicture is absent the block breaks right away and mRVFilter is never looked up, so
      // only one missing id is ever reported.
      id = R.ViewIds.mIVPicture;
      ImageView mIVPicture = ViewBindings.findChildViewById(rootView, id);
      if (mIVPicture == null) {
        break missingId;
      }

      id = R.ViewIds.mRVFilter;
      RecyclerView mRVFilter = ViewBindings.findChildViewById(rootView, id);
      if (mRVFilter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentPicFilterBinding((LinearLayout) rootView, mIVPicture, mRVFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
