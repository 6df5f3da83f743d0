/*
 * Gives typed access to the ConstraintLayout root of R.layout.k and to its two LinearLayouts and
 * two TextViews. inflate produces the tree, and bind resolves the four children by id in order. It
 * builds the binding only when all are present, and otherwise throws a NullPointerException that
 * names the first missing id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ActivityMakeWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout scrollerContentLayout;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final TextView makeText;

  /**
   * Two LinearLayouts and two TextViews share types, so arguments must arrive as content, scroller
   * content, input, make; swapping a pair compiles but binds the wrong views.
   */
  public ActivityMakeWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mLLContent, @NonNull LinearLayout mLLScrollerContent,
      @NonNull TextView mTVInput, @NonNull TextView mTVMake) {
    this.rootView = rootView;
    this.contentLayout = mLLContent;
    this.scrollerContentLayout = mLLScrollerContent;
    this.inputText = mTVInput;
    this.makeText = mTVMake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate lets parent supply layout params only; when attachToParent is
    // true the root is added to parent before bind looks up any child.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeWallpaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.n2;
      LinearLayout mLLContent = ViewBindings.findChildViewById(rootView, id);
      if (mLLContent == null) {
        break missingId;
      }

      id = R.id.y2;
      LinearLayout mLLScrollerContent = ViewBindings.findChildViewById(rootView, id);
      if (mLLScrollerContent == null) {
        break missingId;
      }

      id = R.id.i4;
      // The result is cast to TextView at this assignment, so a view with this id of another class
      // throws ClassCastException instead of taking the null branch.
      TextView mTVInput = ViewBindings.findChildViewById(rootView, id);
      if (mTVInput == null) {
        break missingId;
      }

      id = R.id.n4;
      TextView mTVMake = ViewBindings.findChildViewById(rootView, id);
      if (mTVMake == null) {
        break missingId;
      }

      return new ActivityMakeWallpaperBinding((ConstraintLayout) rootView, mLLContent,
          mLLScrollerContent, mTVInput, mTVMake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
