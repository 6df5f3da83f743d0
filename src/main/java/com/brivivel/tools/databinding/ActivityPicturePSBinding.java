/*
 * Binds the activity_picture_p_s layout, exposing a SegmentTabLayout (id mCommonTab) as tabLayout
 * and a CustomViewPager (id mVPScraw) as viewPager under a LinearLayout root. Inflation always
 * ends in bind, which requires both children. bind looks for them in that order and throws a
 * NullPointerException carrying the resource name of the first one it cannot find.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.brivivel.tools.R;
import com.brivivel.tools.widget.CustomViewPager;

public final class ActivityPicturePSBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  public ActivityPicturePSBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentTabLayout mCommonTab, @NonNull CustomViewPager mVPScraw) {
    this.rootView = rootView;
    this.tabLayout = mCommonTab;
    this.viewPager = mVPScraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false. Adding to it is
    // done manually afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_picture_p_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePSBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names mCommonTab, not mVPScraw.
      id = R.ViewIds.mCommonTab;
      SegmentTabLayout mCommonTab = ViewBindings.findChildViewById(rootView, id);
      if (mCommonTab == null) {
        break missingId;
      }

      id = R.ViewIds.mVPScraw;
      CustomViewPager mVPScraw = ViewBindings.findChildViewById(rootView, id);
      if (mVPScraw == null) {
        break missingId;
      }

      // Both children exist at this point. The cast requires the layout's root element to be a
      // LinearLayout.
      return new ActivityPicturePSBinding((LinearLayout) rootView, mCommonTab, mVPScraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
