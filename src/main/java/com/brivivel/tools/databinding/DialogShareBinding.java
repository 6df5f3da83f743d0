/*
 * Inflates layout R.layout.p0 and binds its LinearLayout root and a RecyclerView under id j3.
 * inflate delegates to bind, which returns the binding when j3 is found and otherwise throws a
 * NullPointerException carrying that id's resource name.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The binding only holds the reference; it sets no adapter or layout manager on this
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView shareListView;

  public DialogShareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRVShare) {
    root = rootView;
    shareListView = mRVShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p0, parent, false);
    // The root is added only when the caller asks, and this path requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.j3;
      RecyclerView shareListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shareListView == null) {
        break missingId;
      }

      return new DialogShareBinding((LinearLayout) rootView, shareListView);
    }
    // There is only one lookup, so the message always names j3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
