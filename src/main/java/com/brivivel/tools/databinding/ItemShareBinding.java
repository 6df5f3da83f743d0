/*
 * Binds the layout Y1, a LinearLayout root containing a RecyclerView with id k3, held in
 * shareAppList. Only the views are wired here. The RecyclerView gets no adapter or layout manager,
 * so the caller has to attach those before it shows any items.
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

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView shareAppList;

  public ItemShareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView shareAppList) {
    this.rootView = rootView;
    this.shareAppList = shareAppList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added afterwards only when asked. With
    // attachToParent false, the returned root has layout parameters from parent but no parent of
    // its own.
    View root = inflater.inflate(R.layout.Y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.k3;
      RecyclerView shareAppList = ViewBindings.findChildViewById(rootView, id);
      if (shareAppList == null) {
        break missingId;
      }

      return new ItemShareBinding((LinearLayout) rootView, shareAppList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
