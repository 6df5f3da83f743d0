/*
 * Binds layout R.layout.k1, whose FrameLayout root wraps a single VideoProgressView exposed as
 * gifProgressView. A binding is made through inflate then bind, or through bind alone for a tree
 * inflated elsewhere. Either way the progress view must exist under the root, or a
 * NullPointerException naming its id is thrown.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.VideoProgressView;

public final class FragmentVideoToGifBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VideoProgressView gifProgressView;

  /**
   * The parameter videoGif is stored as gifProgressView. Nothing is checked here, so only bind
   * ensures that the view belongs to rootView.
   */
  public FragmentVideoToGifBinding(@NonNull FrameLayout rootView,
      @NonNull VideoProgressView videoGif) {
    this.rootView = rootView;
    this.gifProgressView = videoGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoToGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoToGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. The root is added to it by hand, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.k1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoToGifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.F7;
      VideoProgressView videoGif = ViewBindings.findChildViewById(rootView, id);
      if (videoGif == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast, even though the lookup has
      // already succeeded.
      return new FragmentVideoToGifBinding((FrameLayout) rootView, videoGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
