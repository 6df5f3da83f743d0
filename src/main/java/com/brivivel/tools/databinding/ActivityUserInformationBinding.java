/*
 * Holds the user-information screen's LinearLayout root together with its required RecyclerView,
 * mRVData. Callers get an instance either by inflating through one of the inflate overloads or by
 * passing an existing root to bind. Both paths end in bind, which either returns a complete
 * binding or throws on the missing ID.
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

public final class ActivityUserInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRVData;

  public ActivityUserInformationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRVData) {
    this.rootView = rootView;
    this.mRVData = mRVData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out to the throw below. Because id keeps the
    // last ID tried, the message names exactly which view is absent.
    missingId: {
      id = R.id.mRVData;
      RecyclerView mRVData = ViewBindings.findChildViewById(rootView, id);
      if (mRVData == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type ends in a
      // ClassCastException here rather than the missing-view error.
      return new ActivityUserInformationBinding((LinearLayout) rootView, mRVData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
