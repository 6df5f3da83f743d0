/*
 * Binds the activity_pic_wallpaper layout and exposes the FrameLayout found under id mFMControl as
 * frameControl, next to the LinearLayout root. Callers use an inflate overload or call bind on an
 * existing root. bind either returns a complete binding or throws a NullPointerException naming
 * mFMControl.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ActivityPicWallpaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameControl;

  public ActivityPicWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mFMControl) {
    this.rootView = rootView;
    this.frameControl = mFMControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. Attaching is
    // done by hand below, which dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pic_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.mFMControl;
      FrameLayout mFMControl = ViewBindings.findChildViewById(rootView, id);
      if (mFMControl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here
      // instead of at the id lookup.
      return new ActivityPicWallpaperBinding((LinearLayout) rootView, mFMControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
