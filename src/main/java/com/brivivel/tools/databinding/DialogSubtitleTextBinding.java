/*
 * Binds the views of the dialog_subtitle_text layout to final fields, so callers use typed views
 * instead of searching by ID. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each required child, then builds the holder, or throws if any child is
 * missing. The root must be a LinearLayout, and it is stored twice, as rootView and as root.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.brivivel.tools.R;
import com.brivivel.tools.widget.CustomViewPager;

public final class DialogSubtitleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout commonTab;

  @NonNull
  public final TextView ivCancel;

  /**
   * Same object as rootView, not a separate child: bind passes the cast root view for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final CustomViewPager viewPager;

  public DialogSubtitleTextBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout commonTab,
      @NonNull TextView ivCancel, @NonNull LinearLayout root, @NonNull TextView tvModel,
      @NonNull TextView tvPreview, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.commonTab = commonTab;
    this.ivCancel = ivCancel;
    this.root = root;
    this.tvModel = tvModel;
    this.tvPreview = tvPreview;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubtitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubtitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params and the view is
    // attached at most once, by addView below. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_subtitle_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtitleTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first missing
    // view. For example, if mCommonTab is found but mIvCancel is not, the lookups stop there and
    // the exception names mIvCancel.
    missingId: {
      id = R.id.mCommonTab;
      CommonTabLayout commonTab = ViewBindings.findChildViewById(rootView, id);
      if (commonTab == null) {
        break missingId;
      }

      id = R.id.mIvCancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // This cast has no check. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining three lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.mTVModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.mTvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.mVPScraw;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogSubtitleTextBinding((LinearLayout) rootView, commonTab, ivCancel, root,
          tvModel, tvPreview, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
