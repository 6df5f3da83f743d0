/*
 * Binds the fragment_history_video layout, a ConstraintLayout root with a SegmentTabLayout and a
 * ViewPager child. Both inflate overloads finish in bind, which looks up the tab layout first and
 * the pager second. A layout missing both therefore reports only the tab layout. Only the view
 * references are held; nothing in this class connects the tabs to the pager's pages.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.brivivel.tools.R;

public final class FragmentHistoryVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SegmentTabLayout tlHistory;

  @NonNull
  public final ViewPager vpHistory;

  public FragmentHistoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SegmentTabLayout tlHistory, @NonNull ViewPager vpHistory) {
    this.rootView = rootView;
    this.tlHistory = tlHistory;
    this.vpHistory = vpHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the no-parent overload, parent is null here and the root gets no parent layout params.
    // attachToParent is false on that path, so addView is not reached with a null parent.
    View root = inflater.inflate(R.layout.fragment_history_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.ViewIds.tlHistory;
      SegmentTabLayout tlHistory = ViewBindings.findChildViewById(rootView, id);
      if (tlHistory == null) {
        break missingId;
      }

      id = R.ViewIds.vpHistory;
      ViewPager vpHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpHistory == null) {
        break missingId;
      }

      return new FragmentHistoryVideoBinding((ConstraintLayout) rootView, tlHistory, vpHistory);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
