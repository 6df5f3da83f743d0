/*
 * Binds layout R.layout.j1, a LinearLayout root containing a RecyclerView that is exposed as
 * tagsRecyclerView. The two inflate overloads differ only in whether a parent is supplied. Both
 * end in bind, which checks that the list exists before building the binding.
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

public final class FragmentVideoTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  public FragmentVideoTagsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRVTags) {
    this.rootView = rootView;
    this.tagsRecyclerView = mRVTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call below reaches addView on null, so
    // callers that attach must pass a parent.
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.l3;
      RecyclerView mRVTags = ViewBindings.findChildViewById(rootView, id);
      if (mRVTags == null) {
        break missingId;
      }

      // Needs a LinearLayout root; tagsRecyclerView holds the list that was found under it.
      return new FragmentVideoTagsBinding((LinearLayout) rootView, mRVTags);
    }
    // l3 is the only lookup, so a failure here always names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
