/*
 * Binds a LinearLayout root that contains a RecyclerView list and a SwipeRefreshLayout, both
 * required. inflate loads R.layout.B0 and routes through bind, which checks the list first, then
 * the refresh layout, and throws a NullPointerException carrying the resource name of whichever is
 * missing first.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentCompileHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentCompileHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyList, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompileHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompileHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompileHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order matters for the error: if both views are absent, only k6 is reported, because
      // the block exits at the first failure.
      id = R.id.k6;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.F6;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded; it is the only path out of the block that
      // does not fall through to the throw.
      return new FragmentCompileHistoryBinding((LinearLayout) rootView, historyList, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
