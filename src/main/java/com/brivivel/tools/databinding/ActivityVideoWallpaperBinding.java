/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes its tab strip and
 * ViewPager2 as final fields. inflate inflates R.layout.G and hands the root to bind, or a caller
 * can pass an already inflated root to bind directly. bind resolves each child by id and either
 * returns a fully populated instance or throws.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.brivivel.tools.R;

public final class ActivityVideoWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout commonTab;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityVideoWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout commonTab, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.commonTab = commonTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it from
    // attaching; attaching is a separate step below.
    View root = inflater.inflate(R.layout.G, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument inflate passes null
    // and false, so it skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id holding the first id that was not found,
    // and the code after the block turns it into the message.
    missingId: {
      id = R.ViewIds.I0;
      CommonTabLayout commonTab = ViewBindings.findChildViewById(rootView, id);
      if (commonTab == null) {
        break missingId;
      }

      id = R.ViewIds.c5;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityVideoWallpaperBinding((ConstraintLayout) rootView, commonTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
