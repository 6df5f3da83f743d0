/*
 * Binds a RelativeLayout screen with a sliding tab strip over a ViewPager, reset and save icons,
 * and a toolbar with a back icon plus right and title texts. inflate inflates R.layout.I and calls
 * bind, which resolves the eight children in declaration order and throws on the first absent one.
 * The toolbar ids Y6, b7, a7 and x7 are the same ones BaseToolbarBinding looks up, but this layout
 * does not need the rightIcon that BaseToolbarBinding also requires.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.brivivel.tools.R;

public final class ActivityVoiceChangeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final ImageView saveIcon;

  /**
   * This is androidx.viewpager.widget.ViewPager, not ViewPager2 as in the video wallpaper binding,
   * so it takes a PagerAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  public ActivityVoiceChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull ImageView resetIcon,
      @NonNull ImageView saveIcon, @NonNull ViewPager viewPager, @NonNull Toolbar toolbar,
      @NonNull ImageView backIcon, @NonNull TextView rightText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.resetIcon = resetIcon;
    this.saveIcon = saveIcon;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.backIcon = backIcon;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added as the last child of parent, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.ViewIds.I0 is also the id under which the video wallpaper layout keeps a
      // CommonTabLayout. Lookups stay within each root, so here the view must be a
      // SlidingTabLayout.
      id = R.ViewIds.I0;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.S1;
      ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.ViewIds.T1;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.ViewIds.F5;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.ViewIds.Y6;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.b7;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.ViewIds.a7;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.ViewIds.x7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches the declared root field type, and it runs only after
      // all eight children are found.
      return new ActivityVoiceChangeBinding((RelativeLayout) rootView, tabLayout, resetIcon,
          saveIcon, viewPager, toolbar, backIcon, rightText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
