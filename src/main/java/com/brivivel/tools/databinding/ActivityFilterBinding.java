/*
 * Binds the activity_filter layout: a LinearLayout root with a CommandExoPlayView, a ViewPager and
 * a VideoFrameProgress, each required. inflate builds the tree and forwards its root to bind,
 * which resolves the three ids in order and throws at the first one that is absent.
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
import androidx.viewpager.widget.ViewPager;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.VideoFrameProgress;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommandExoPlayView filterVideoView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final VideoFrameProgress videoProgress;

  /**
   * The parameters all have distinct types, so a misordered call fails to compile. bind passes
   * them in lookup order.
   */
  public ActivityFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CommandExoPlayView mFilterVideoView, @NonNull ViewPager mVPFilter,
      @NonNull VideoFrameProgress mVideoProgress) {
    this.rootView = rootView;
    this.filterVideoView = mFilterVideoView;
    this.pager = mVPFilter;
    this.videoProgress = mVideoProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Example: if the player view is found but mVPFilter is not, id holds mVPFilter at the break
    // and mVideoProgress is never looked up.
    missingId: {
      id = R.ViewIds.mFilterVideoView;
      CommandExoPlayView filterVideoView = ViewBindings.findChildViewById(rootView, id);
      if (filterVideoView == null) {
        break missingId;
      }

      id = R.ViewIds.mVPFilter;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.ViewIds.mVideoProgress;
      VideoFrameProgress videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for any other root type.
      return new ActivityFilterBinding((LinearLayout) rootView, filterVideoView, pager,
          videoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
