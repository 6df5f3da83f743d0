/*
 * Binds layout R.layout.o1, a ConstraintLayout root with a SlidingTabLayout, an ImageView and a
 * ViewPager, exposed as commonTabLayout, moreWallpaperImage and mainPager. inflate builds the
 * tree, and bind checks the three ids in order, throwing for the first absent one, before the
 * constructor stores the views. The binding only holds the views: linking the tabs to the pager
 * and giving the pager an adapter are not done here.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brivivel.tools.R;

public final class FragmentVideoWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout commonTabLayout;

  @NonNull
  public final ImageView moreWallpaperImage;

  @NonNull
  public final ViewPager mainPager;

  public FragmentVideoWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout mCommonTab, @NonNull ImageView mIVMoreWallpaper,
      @NonNull ViewPager mVPMain) {
    this.rootView = rootView;
    this.commonTabLayout = mCommonTab;
    this.moreWallpaperImage = mIVMoreWallpaper;
    this.mainPager = mVPMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams during inflation. It must be non-null when
    // attachToParent is true, because addView is called on it below.
    View root = inflater.inflate(R.layout.o1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.I0;
      // The generic lookup returns the view as a SlidingTabLayout without checking its class, so a
      // view of another class under I0 fails at this assignment.
      SlidingTabLayout mCommonTab = ViewBindings.findChildViewById(rootView, id);
      if (mCommonTab == null) {
        break missingId;
      }

      id = R.ViewIds.K1;
      ImageView mIVMoreWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (mIVMoreWallpaper == null) {
        break missingId;
      }

      id = R.ViewIds.f5;
      ViewPager mVPMain = ViewBindings.findChildViewById(rootView, id);
      if (mVPMain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root fails this cast after all three
      // lookups have succeeded.
      return new FragmentVideoWallpaperListBinding((ConstraintLayout) rootView, mCommonTab,
          mIVMoreWallpaper, mVPMain);
    }
    // For example, with I0 and K1 present and f5 missing, id is R.ViewIds.f5 here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
