/*
 * Binds the fragment_frame layout, a LinearLayout root holding four direct views and one included
 * layout, into final fields. The inflate overloads inflate and then delegate to bind. bind looks
 * up each child by id in a fixed order, stops at the first one missing and reports it, and builds
 * the binding only when all are found. The included part is wrapped in its own
 * IncludePicMosaicBinding, so callers reach its views through picMosaic rather than through this
 * class.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.mosaic.DrawMosaicView;

public final class FragmentFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPaint;

  @NonNull
  public final DrawMosaicView mosaicView;

  /**
   * Nested binding for the included layout, created from the include's root view during bind.
   */
  @NonNull
  public final IncludePicMosaicBinding picMosaic;

  @NonNull
  public final View viewPaint;

  @NonNull
  public final SeekBar timeline;

  public FragmentFrameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPaint,
      @NonNull DrawMosaicView mosaicView, @NonNull IncludePicMosaicBinding picMosaic,
      @NonNull View viewPaint, @NonNull SeekBar timeline) {
    this.rootView = rootView;
    this.llPaint = llPaint;
    this.mosaicView = mosaicView;
    this.picMosaic = picMosaic;
    this.viewPaint = viewPaint;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in constructor argument order, so when two views are absent the exception
      // names the earlier one. For example, a missing mLLPaint is reported even if timeline is
      // also gone.
      id = R.ViewIds.mLLPaint;
      LinearLayout llPaint = ViewBindings.findChildViewById(rootView, id);
      if (llPaint == null) {
        break missingId;
      }

      id = R.ViewIds.mMosaicView;
      DrawMosaicView mosaicView = ViewBindings.findChildViewById(rootView, id);
      if (mosaicView == null) {
        break missingId;
      }

      id = R.ViewIds.mPicMosaic;
      View includePicMosaic = ViewBindings.findChildViewById(rootView, id);
      if (includePicMosaic == null) {
        break missingId;
      }
      // The include's root is first checked for null like any other child, then handed to the
      // nested class's bind, which resolves the views inside it.
      IncludePicMosaicBinding picMosaic = IncludePicMosaicBinding.bind(includePicMosaic);

      id = R.ViewIds.mViewPaint;
      View viewPaint = ViewBindings.findChildViewById(rootView, id);
      if (viewPaint == null) {
        break missingId;
      }

      id = R.ViewIds.timeline;
      SeekBar timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      return new FragmentFrameBinding((LinearLayout) rootView, llPaint, mosaicView, picMosaic,
          viewPaint, timeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
