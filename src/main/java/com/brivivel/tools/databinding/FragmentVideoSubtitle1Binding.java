/*
 * Holds typed references to the views of layout R.layout.i1, whose root is a ConstraintLayout, for
 * a screen with a PlayerView, a VideoFrameHorizontalScrollView with a LinearLayout, several
 * FrameLayouts, labels and two spacer views. Both inflate overloads build the view tree and hand
 * it to bind. bind looks up each of the eleven child views by id and only then calls the
 * constructor, and it can also be used on a tree inflated elsewhere. Every field is final and set
 * once by the constructor.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.VideoFrameHorizontalScrollView;

public final class FragmentVideoSubtitle1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ConstraintLayout bottomControl;

  @NonNull
  public final FrameLayout addSubtitleContainer;

  @NonNull
  public final FrameLayout subtitleContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final VideoFrameHorizontalScrollView contentScrollView;

  @NonNull
  public final PlayerView subtitleVideo;

  @NonNull
  public final TextView addSubtitleText;

  @NonNull
  public final View leftSpace;

  @NonNull
  public final View rightSpace;

  /**
   * Stores the views exactly as given and checks nothing; only bind makes sure each argument was
   * found under rootView. Arguments map by position, so exoDuration becomes durationText and
   * mNSVContent becomes contentScrollView.
   */
  public FragmentVideoSubtitle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull TextView exoPosition,
      @NonNull ConstraintLayout mBottomControl, @NonNull FrameLayout mFMAddSubtitle,
      @NonNull FrameLayout mFMSubtitle, @NonNull LinearLayout mLLContent,
      @NonNull VideoFrameHorizontalScrollView mNSVContent, @NonNull PlayerView mSubtitleVideo,
      @NonNull TextView mTVAddSubtitle, @NonNull View mViewLeftSpace,
      @NonNull View mViewRightSpace) {
    this.rootView = rootView;
    this.durationText = exoDuration;
    this.positionText = exoPosition;
    this.bottomControl = mBottomControl;
    this.addSubtitleContainer = mFMAddSubtitle;
    this.subtitleContainer = mFMSubtitle;
    this.contentLayout = mLLContent;
    this.contentScrollView = mNSVContent;
    this.subtitleVideo = mSubtitleVideo;
    this.addSubtitleText = mTVAddSubtitle;
    this.leftSpace = mViewLeftSpace;
    this.rightSpace = mViewRightSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and the
   * returned tree is not attached anywhere.
   */
  @NonNull
  public static FragmentVideoSubtitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSubtitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams for the root, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.i1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views made here and trees inflated by other means go through the same lookups in bind.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSubtitle1Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, and the error can name it.
    int id;
    missingId: {
      id = R.ViewIds.F;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent. A view of the wrong class is not filtered out and fails with a
      // ClassCastException at this assignment instead.
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.ViewIds.I;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.ViewIds.x0;
      ConstraintLayout mBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (mBottomControl == null) {
        break missingId;
      }

      id = R.ViewIds.T0;
      FrameLayout mFMAddSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mFMAddSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.b1;
      FrameLayout mFMSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mFMSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.n2;
      LinearLayout mLLContent = ViewBindings.findChildViewById(rootView, id);
      if (mLLContent == null) {
        break missingId;
      }

      id = R.ViewIds.O2;
      VideoFrameHorizontalScrollView mNSVContent = ViewBindings.findChildViewById(rootView, id);
      if (mNSVContent == null) {
        break missingId;
      }

      id = R.ViewIds.C3;
      PlayerView mSubtitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (mSubtitleVideo == null) {
        break missingId;
      }

      id = R.ViewIds.P3;
      TextView mTVAddSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVAddSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.t5;
      View mViewLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (mViewLeftSpace == null) {
        break missingId;
      }

      id = R.ViewIds.w5;
      View mViewRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (mViewRightSpace == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the root given to bind to
      // be a ConstraintLayout, and any other root type fails here rather than with the
      // missing-view error.
      return new FragmentVideoSubtitle1Binding((ConstraintLayout) rootView, exoDuration,
          exoPosition, mBottomControl, mFMAddSubtitle, mFMSubtitle, mLLContent, mNSVContent,
          mSubtitleVideo, mTVAddSubtitle, mViewLeftSpace, mViewRightSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
