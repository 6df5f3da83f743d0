/*
 * Binds the fragment_wallpaper_list layout to typed final fields: a ConstraintLayout root holding
 * a SlidingTabLayout, three ImageViews, a LinearLayout and a ViewPager. inflate turns the layout
 * resource into views and delegates to bind, which locates the six children by ID one after
 * another and only then calls the constructor. The constructor itself does no checking, so code
 * that builds a binding directly must supply the non-null views its annotations require.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brivivel.tools.R;

public final class FragmentWallpaperListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout commonTab;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final ImageView voiceImage;

  @NonNull
  public final ImageView wallpaperImage;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final ViewPager mainPager;

  public FragmentWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout commonTab, @NonNull ImageView switchImage,
      @NonNull ImageView voiceImage, @NonNull ImageView wallpaperImage,
      @NonNull LinearLayout controlLayout, @NonNull ViewPager mainPager) {
    this.rootView = rootView;
    this.commonTab = commonTab;
    this.switchImage = switchImage;
    this.voiceImage = voiceImage;
    this.wallpaperImage = wallpaperImage;
    this.controlLayout = controlLayout;
    this.mainPager = mainPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no layout params are generated for the
    // root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and returns the layout root; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so when the labelled block is left by break,
    // id names exactly the view that was not found. For example, a layout lacking only mLLControl
    // throws after the first four lookups succeed.
    missingId: {
      id = R.id.mCommonTab;
      SlidingTabLayout commonTab = ViewBindings.findChildViewById(rootView, id);
      if (commonTab == null) {
        break missingId;
      }

      id = R.id.mIVSwitch;
      ImageView switchImage = ViewBindings.findChildViewById(rootView, id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.mIVVoice;
      ImageView voiceImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceImage == null) {
        break missingId;
      }

      id = R.id.mIVWallpaper;
      ImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      id = R.id.mLLControl;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.mVPMain;
      ViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      // All six children were found. The root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout root has another type.
      return new FragmentWallpaperListBinding((ConstraintLayout) rootView, commonTab, switchImage,
          voiceImage, wallpaperImage, controlLayout, mainPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
