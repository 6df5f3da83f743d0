/*
 * Binds R.layout.m: a ConstraintLayout root holding a required SlidingTabLayout and ViewPager,
 * exposed as final fields. inflate builds the tree and defers to bind. bind finds the tab layout
 * first and the pager second, and constructs the binding only if both exist.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brivivel.tools.R;

public final class ActivityMoreVideoWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMoreVideoWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout mCommonTab, @NonNull ViewPager mVPMain) {
    this.rootView = rootView;
    this.tabLayout = mCommonTab;
    this.viewPager = mVPMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, narrowing ViewBinding's View return type, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityMoreVideoWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreVideoWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreVideoWallpaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order decides the message: if both views are absent, only R.id.I0 is reported, since the
    // first failed lookup breaks out before R.id.f5 is tried.
    missingId: {
      id = R.id.I0;
      SlidingTabLayout mCommonTab = ViewBindings.findChildViewById(rootView, id);
      if (mCommonTab == null) {
        break missingId;
      }

      id = R.id.f5;
      ViewPager mVPMain = ViewBindings.findChildViewById(rootView, id);
      if (mVPMain == null) {
        break missingId;
      }

      return new ActivityMoreVideoWallpaperBinding((ConstraintLayout) rootView, mCommonTab,
          mVPMain);
    }
    // Reached only through a break, with id holding the missing view's id; the
    // NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
