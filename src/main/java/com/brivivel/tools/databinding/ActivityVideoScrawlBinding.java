/*
 * Binds the video-doodle screen, whose FrameLayout root holds an included toolbar, a toggle
 * ImageView, a bottom sheet, a sliding tab strip, a custom view pager, a RelativeLayout, an
 * empty-style video player, a ScrawlView and a StickerView. Both inflate overloads route through
 * bind. Bind walks nine IDs in order, wraps the toolbar include in its own BaseToolbarBinding, and
 * throws a NullPointerException naming the first ID not found. The class only collects references;
 * the views themselves carry all behaviour.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.brivivel.tools.R;
import com.brivivel.tools.widget.CustomViewPager;
import com.brivivel.tools.widget.ScrawlView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;
import com.xiaopo.flying.sticker.StickerView;

public final class ActivityVideoScrawlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheet;

  @NonNull
  public final SlidingTabLayout commonTab;

  @NonNull
  public final CustomViewPager scrawPager;

  @NonNull
  public final RelativeLayout scrawlLayout;

  @NonNull
  public final CommandEmptyExoPlayView scrawlVideoView;

  @NonNull
  public final ScrawlView scrawlView;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final ImageView toggleImage;

  @NonNull
  public final BaseToolbarBinding toolbarBinding;

  /**
   * Arguments arrive in bind's lookup order, which differs from the field declaration order. The
   * toolbar argument is already a BaseToolbarBinding, not a View.
   */
  public ActivityVideoScrawlBinding(@NonNull FrameLayout rootView,
      @NonNull BaseToolbarBinding toolbarBinding, @NonNull ImageView toggleImage,
      @NonNull BottomSheetLayout bottomSheet, @NonNull SlidingTabLayout commonTab,
      @NonNull CustomViewPager scrawPager, @NonNull RelativeLayout scrawlLayout,
      @NonNull CommandEmptyExoPlayView scrawlVideoView, @NonNull ScrawlView scrawlView,
      @NonNull StickerView stickerView) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.toggleImage = toggleImage;
    this.bottomSheet = bottomSheet;
    this.commonTab = commonTab;
    this.scrawPager = scrawPager;
    this.scrawlLayout = scrawlLayout;
    this.scrawlVideoView = scrawlVideoView;
    this.scrawlView = scrawlView;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoScrawlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoScrawlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflater call and handled by addView, so a true flag with
    // a null parent fails with a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_video_scrawl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoScrawlBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still set to the ID just tried, so the
    // error names the exact view.
    missingId: {
      id = R.id.includeToolbar;
      // The include is fetched as a plain View and then wrapped, so the binding exposes the
      // toolbar's children through toolbarBinding rather than directly.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      BaseToolbarBinding binding_toolbarBinding = BaseToolbarBinding.bind(toolbarBinding);

      id = R.id.ivToggle;
      ImageView toggleImage = ViewBindings.findChildViewById(rootView, id);
      if (toggleImage == null) {
        break missingId;
      }

      id = R.id.mBottomSheet;
      BottomSheetLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.mCommonTab;
      SlidingTabLayout commonTab = ViewBindings.findChildViewById(rootView, id);
      if (commonTab == null) {
        break missingId;
      }

      id = R.id.mVPScraw;
      // The field is scrawPager and its ID is mVPScraw. The view declared in the layout must be a
      // CustomViewPager, or the assignment from the generic lookup throws a ClassCastException.
      CustomViewPager scrawPager = ViewBindings.findChildViewById(rootView, id);
      if (scrawPager == null) {
        break missingId;
      }

      id = R.id.rlScrawl;
      RelativeLayout scrawlLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrawlLayout == null) {
        break missingId;
      }

      // The video player is declared under R.id.scrawlVideo while its field is scrawlVideoView.
      id = R.id.scrawlVideo;
      CommandEmptyExoPlayView scrawlVideoView = ViewBindings.findChildViewById(rootView, id);
      if (scrawlVideoView == null) {
        break missingId;
      }

      id = R.id.scrawlView;
      ScrawlView scrawlView = ViewBindings.findChildViewById(rootView, id);
      if (scrawlView == null) {
        break missingId;
      }

      id = R.id.stickerView;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // The root cast demands a FrameLayout root; any other root type raises a ClassCastException
      // even after every child was found.
      return new ActivityVideoScrawlBinding((FrameLayout) rootView, binding_toolbarBinding,
          toggleImage, bottomSheet, commonTab, scrawPager, scrawlLayout, scrawlVideoView,
          scrawlView, stickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
