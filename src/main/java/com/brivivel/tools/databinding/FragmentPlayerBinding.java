/*
 * Holds typed references to the views of one inflated layout whose root is a DrawerLayout: a
 * sliding tab strip, three image views, a RecyclerView, a Space and a ViewPager. Both inflate
 * overloads inflate the layout detached, add it to the parent only when asked, then hand the root
 * to bind. bind looks up each child by id in a fixed order and stops at the first one it cannot
 * find. The constructor only stores what bind found, so every field is set once and never
 * reassigned.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brivivel.tools.R;

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final SlidingTabLayout commonTab;

  @NonNull
  public final ImageView netUrlImage;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final ImageView showInputImage;

  /**
   * Refers to the same DrawerLayout object as root, because bind passes the root view for both
   * constructor arguments.
   */
  @NonNull
  public final DrawerLayout playDrawer;

  @NonNull
  public final RecyclerView televisionList;

  @NonNull
  public final Space space;

  @NonNull
  public final ViewPager contentPager;

  /**
   * Stores the arguments as given without checking them; bind is the path that guarantees each
   * view was found first.
   */
  public FragmentPlayerBinding(@NonNull DrawerLayout rootView,
      @NonNull SlidingTabLayout mCommonTab, @NonNull ImageView mIVNetUrl,
      @NonNull ImageView mIVScan, @NonNull ImageView mIVShowInput, @NonNull DrawerLayout mPlayDrawer,
      @NonNull RecyclerView mRVTelevision, @NonNull Space mSpace, @NonNull ViewPager mVPContent) {
    this.root = rootView;
    this.commonTab = mCommonTab;
    this.netUrlImage = mIVNetUrl;
    this.scanImage = mIVScan;
    this.showInputImage = mIVShowInput;
    this.playDrawer = mPlayDrawer;
    this.televisionList = mRVTelevision;
    this.space = mSpace;
    this.contentPager = mVPContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML get no layout params from a parent, so
    // a caller adding the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent; the parent, when given, only supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.Y0, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the exception below.
    int id;
    // Each lookup writes id before searching, so after a break id holds the failed id; for
    // example, if the tab strip is found but the net-url image is not, id still equals
    // R.ViewIds.M1 at the throw.
    missingId: {
      id = R.ViewIds.I0;
      SlidingTabLayout commonTab = ViewBindings.findChildViewById(rootView, id);
      if (commonTab == null) {
        break missingId;
      }

      id = R.ViewIds.M1;
      ImageView netUrlImage = ViewBindings.findChildViewById(rootView, id);
      if (netUrlImage == null) {
        break missingId;
      }

      id = R.ViewIds.U1;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.ViewIds.X1;
      ImageView showInputImage = ViewBindings.findChildViewById(rootView, id);
      if (showInputImage == null) {
        break missingId;
      }

      // The drawer is not looked up; it is the root view itself, so a root that is not a
      // DrawerLayout fails here with ClassCastException once the first four children are found.
      DrawerLayout playDrawer = (DrawerLayout) rootView;

      id = R.ViewIds.m3;
      RecyclerView televisionList = ViewBindings.findChildViewById(rootView, id);
      if (televisionList == null) {
        break missingId;
      }

      id = R.ViewIds.z3;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.ViewIds.c5;
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast again for the root field.
      return new FragmentPlayerBinding((DrawerLayout) rootView, commonTab, netUrlImage, scanImage,
          showInputImage, playDrawer, televisionList, space, contentPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
