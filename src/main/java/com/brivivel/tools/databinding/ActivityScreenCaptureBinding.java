/*
 * Binds the activity_screen_capture layout: a FloatingActionButton, an included toolbar layout and
 * a RecyclerView under a ConstraintLayout root. The included toolbar is not stored as a raw view;
 * its root is passed to BaseToolbarBinding.bind, and the nested binding becomes a field. bind
 * checks the three ids in order, and the first missing one ends the call with a
 * NullPointerException naming it.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivivel.tools.R;

public final class ActivityScreenCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingButton;

  /**
   * Holds a nested binding rather than a view, built from the view found under mIncludeToolsBar,
   * so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final BaseToolbarBinding toolbar;

  @NonNull
  public final RecyclerView historyList;

  public ActivityScreenCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton mFloating, @NonNull BaseToolbarBinding mIncludeToolsBar,
      @NonNull RecyclerView mRVHistory) {
    this.rootView = rootView;
    this.floatingButton = mFloating;
    this.toolbar = mIncludeToolsBar;
    this.historyList = mRVHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. parent only provides layout params
    // and is dereferenced when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_screen_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.mFloating;
      FloatingActionButton mFloating = ViewBindings.findChildViewById(rootView, id);
      if (mFloating == null) {
        break missingId;
      }

      id = R.ViewIds.mIncludeToolsBar;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested bind that follows.
      View mIncludeToolsBar = ViewBindings.findChildViewById(rootView, id);
      if (mIncludeToolsBar == null) {
        break missingId;
      }
      // Runs before mRVHistory is looked up, so anything this nested bind throws surfaces ahead of
      // a missing mRVHistory.
      BaseToolbarBinding binding_mIncludeToolsBar = BaseToolbarBinding.bind(mIncludeToolsBar);

      id = R.ViewIds.mRVHistory;
      RecyclerView mRVHistory = ViewBindings.findChildViewById(rootView, id);
      if (mRVHistory == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException at this cast.
      return new ActivityScreenCaptureBinding((ConstraintLayout) rootView, mFloating,
          binding_mIncludeToolsBar, mRVHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
