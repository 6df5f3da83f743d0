/*
 * Fills HomeBannerBGFragment's mIvBannerCover from the iv_banner_cover view on construction and
 * nulls it on unbind. The binding holds the fragment only until unbind, and a second unbind call
 * throws IllegalStateException.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;

import bindings.ViewFinder;

public class HomeBannerBGFragment_ViewBinding implements Unbinder {
  private HomeBannerBGFragment target;

  @UiThread
  public HomeBannerBGFragment_ViewBinding(HomeBannerBGFragment target, View source) {
    this.target = target;

    target.mIvBannerCover = ViewFinder.findRequiredView(source, R.id.iv_banner_cover, "field 'mIvBannerCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerBGFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field is what makes a repeated unbind fail the check above.
    this.target = null;

    target.mIvBannerCover = null;
  }
}
