/*
 * Binds R.layout.j's ConstraintLayout root and four required children to final typed fields. The
 * static inflate overloads build the tree and defer to bind, which looks the children up by id. It
 * constructs the binding only once all four are found, and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.brivivel.tools.R;
import com.brivivel.tools.widget.CustomViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIVDelete,
      @NonNull FrameLayout mLLDelete, @NonNull CommonTabLayout tlHome,
      @NonNull CustomViewPager vpRoot) {
    this.rootView = rootView;
    this.deleteIcon = mIVDelete;
    this.deleteLayout = mLLDelete;
    this.tabLayout = tlHome;
    this.viewPager = vpRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not yet inside any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first absent view: if
    // R.id.q1 and R.id.o2 are found but R.id.T6 is not, R.id.I7 is never searched and the message
    // names R.id.T6.
    missingId: {
      id = R.id.q1;
      ImageView mIVDelete = ViewBindings.findChildViewById(rootView, id);
      if (mIVDelete == null) {
        break missingId;
      }

      id = R.id.o2;
      FrameLayout mLLDelete = ViewBindings.findChildViewById(rootView, id);
      if (mLLDelete == null) {
        break missingId;
      }

      id = R.id.T6;
      CommonTabLayout tlHome = ViewBindings.findChildViewById(rootView, id);
      if (tlHome == null) {
        break missingId;
      }

      id = R.id.I7;
      CustomViewPager vpRoot = ViewBindings.findChildViewById(rootView, id);
      if (vpRoot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, mIVDelete, mLLDelete, tlHome,
          vpRoot);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
