/*
 * Binds the LinearLayout root of R.layout.activity_multiple_video1 to thirteen child views held in
 * final fields. Both inflate overloads end in bind, which resolves the children by id in a fixed
 * sequence from R.id.M0 through R.id.C5. A single absent id makes bind throw a
 * NullPointerException naming it, and the lookups after it never run. The constructor only copies
 * references, so every check lives in bind.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

/**
 * Holds thirteen required child views of layout R.layout.activity_multiple_video1 under a LinearLayout root. bind builds
 * it only after every one is found, so a layout without any of them cannot be bound at all.
 */
public final class ActivityMultipleVideo1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final RecyclerView multipleRecycler;

  @NonNull
  public final ConstraintLayout bottomHorizontalTwoLayout;

  @NonNull
  public final ConstraintLayout bottomVerticalThreeLayout;

  @NonNull
  public final ConstraintLayout bottomVerticalTwoLayout;

  @NonNull
  public final FrameLayout horizontalTwoLayout;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies bind; the same holds for
   * rightView, threeOneView and threeTwoView.
   */
  @NonNull
  public final View leftLineView;

  @NonNull
  public final View rightView;

  @NonNull
  public final View threeOneView;

  @NonNull
  public final View threeTwoView;

  @NonNull
  public final ConstraintLayout verticalThreeLayout;

  @NonNull
  public final FrameLayout verticalTwoLayout;

  /**
   * Arguments map to fields by position, and the types repeat: six ConstraintLayouts, two
   * FrameLayouts and four Views. bind's call must list them in this exact order, because a swap
   * within one type still compiles and silently binds the wrong view to a field.
   */
  public ActivityMultipleVideo1Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout mConstraintBottom, @NonNull ConstraintLayout mConstraintTop,
      @NonNull RecyclerView mRVMultiple, @NonNull ConstraintLayout mViewBottomHorizontalTwo,
      @NonNull ConstraintLayout mViewBottomVerticalThree,
      @NonNull ConstraintLayout mViewBottomVerticalTwo, @NonNull FrameLayout mViewHorizontalTwo,
      @NonNull View mViewLeftLine, @NonNull View mViewRightView, @NonNull View mViewThreeOne,
      @NonNull View mViewThreeTow, @NonNull ConstraintLayout mViewVerticalThree,
      @NonNull FrameLayout mViewVerticalTwo) {
    this.rootView = rootView;
    this.constraintBottom = mConstraintBottom;
    this.constraintTop = mConstraintTop;
    this.multipleRecycler = mRVMultiple;
    this.bottomHorizontalTwoLayout = mViewBottomHorizontalTwo;
    this.bottomVerticalThreeLayout = mViewBottomVerticalThree;
    this.bottomVerticalTwoLayout = mViewBottomVerticalTwo;
    this.horizontalTwoLayout = mViewHorizontalTwo;
    this.leftLineView = mViewLeftLine;
    this.rightView = mViewRightView;
    this.threeOneView = mViewThreeOne;
    this.threeTwoView = mViewThreeTow;
    this.verticalThreeLayout = mViewVerticalThree;
    this.verticalTwoLayout = mViewVerticalTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root already narrowed to LinearLayout, so callers can use LinearLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityMultipleVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached and its XML layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multiple_video1, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so the root is already inside parent while its children are
      // looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleVideo1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Trace: if the first eight lookups succeed and R.id.x5 returns null, id is R.id.x5 when the
    // break fires, so R.id.z5 through R.id.C5 are never searched and the message names R.id.x5.
    missingId: {
      id = R.id.M0;
      ConstraintLayout mConstraintBottom = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintBottom == null) {
        break missingId;
      }

      id = R.id.N0;
      ConstraintLayout mConstraintTop = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintTop == null) {
        break missingId;
      }

      id = R.id.h3;
      RecyclerView mRVMultiple = ViewBindings.findChildViewById(rootView, id);
      if (mRVMultiple == null) {
        break missingId;
      }

      id = R.id.m5;
      ConstraintLayout mViewBottomHorizontalTwo = ViewBindings.findChildViewById(rootView, id);
      if (mViewBottomHorizontalTwo == null) {
        break missingId;
      }

      id = R.id.n5;
      ConstraintLayout mViewBottomVerticalThree = ViewBindings.findChildViewById(rootView, id);
      if (mViewBottomVerticalThree == null) {
        break missingId;
      }

      id = R.id.o5;
      ConstraintLayout mViewBottomVerticalTwo = ViewBindings.findChildViewById(rootView, id);
      if (mViewBottomVerticalTwo == null) {
        break missingId;
      }

      id = R.id.r5;
      // Assigned to FrameLayout, so a view with R.id.r5 of another class throws ClassCastException
      // here instead of reaching the null check.
      FrameLayout mViewHorizontalTwo = ViewBindings.findChildViewById(rootView, id);
      if (mViewHorizontalTwo == null) {
        break missingId;
      }

      id = R.id.s5;
      View mViewLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (mViewLeftLine == null) {
        break missingId;
      }

      id = R.id.x5;
      View mViewRightView = ViewBindings.findChildViewById(rootView, id);
      if (mViewRightView == null) {
        break missingId;
      }

      id = R.id.z5;
      View mViewThreeOne = ViewBindings.findChildViewById(rootView, id);
      if (mViewThreeOne == null) {
        break missingId;
      }

      id = R.id.A5;
      View mViewThreeTow = ViewBindings.findChildViewById(rootView, id);
      if (mViewThreeTow == null) {
        break missingId;
      }

      id = R.id.B5;
      ConstraintLayout mViewVerticalThree = ViewBindings.findChildViewById(rootView, id);
      if (mViewVerticalThree == null) {
        break missingId;
      }

      id = R.id.C5;
      FrameLayout mViewVerticalTwo = ViewBindings.findChildViewById(rootView, id);
      if (mViewVerticalTwo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast requires a
      // LinearLayout and runs only after all thirteen lookups succeed.
      return new ActivityMultipleVideo1Binding((LinearLayout) rootView, mConstraintBottom,
          mConstraintTop, mRVMultiple, mViewBottomHorizontalTwo, mViewBottomVerticalThree,
          mViewBottomVerticalTwo, mViewHorizontalTwo, mViewLeftLine, mViewRightView,
          mViewThreeOne, mViewThreeTow, mViewVerticalThree, mViewVerticalTwo);
    }
    // getResourceName gives the package:type/entry form of id, so the message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
