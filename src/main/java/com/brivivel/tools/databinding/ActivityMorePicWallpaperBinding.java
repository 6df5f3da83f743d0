/*
 * Binds R.layout.l, whose LinearLayout root must contain one required RecyclerView. inflate builds
 * the tree and bind looks the RecyclerView up by id. bind returns the binding, or throws a
 * NullPointerException that names R.id.g3's resource when it is absent.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ActivityMorePicWallpaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView moreRecycler;

  public ActivityMorePicWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRVMore) {
    this.rootView = rootView;
    this.moreRecycler = mRVMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMorePicWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMorePicWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes layout params; the root is added to parent
    // by hand when asked, before bind.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMorePicWallpaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With a single lookup, R.id.g3 is the only id that can reach the throw below.
    missingId: {
      id = R.id.g3;
      RecyclerView mRVMore = ViewBindings.findChildViewById(rootView, id);
      if (mRVMore == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to be that class; another root type
      // fails with ClassCastException.
      return new ActivityMorePicWallpaperBinding((LinearLayout) rootView, mRVMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
