/*
 * Binds a toolbar layout wrapped in a FrameLayout root, resolving the Toolbar plus a back image, a
 * right-hand icon, a right-hand text and a title text. inflate builds the tree from a fixed layout
 * resource and calls bind. bind searches for each child by id and throws, naming the first that is
 * absent. Unlike the picture-preview toolbar binding, the Toolbar here is a descendant found by
 * lookup, so root and toolbar are different objects.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class SpecialBaseToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Found by id below the root rather than being the root itself.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarRightIcon;

  @NonNull
  public final TextView toolbarRightTv;

  @NonNull
  public final TextView tvTitle;

  public SpecialBaseToolbarBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarRightIcon,
      @NonNull TextView toolbarRightTv, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarRightIcon = toolbarRightIcon;
    this.toolbarRightTv = toolbarRightTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpecialBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The FrameLayout root comes back unattached, without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the FrameLayout root rather than the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.x2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialBaseToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The toolbar lookup comes first, so a layout missing it reports Y6 even if every other
      // child is also missing.
      id = R.ViewIds.Y6;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree under each direct child, so these views are
      // found even when nested inside the Toolbar.
      id = R.ViewIds.b7;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.ViewIds.Z6;
      ImageView toolbarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightIcon == null) {
        break missingId;
      }

      id = R.ViewIds.a7;
      TextView toolbarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightTv == null) {
        break missingId;
      }

      id = R.ViewIds.x7;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SpecialBaseToolbarBinding((FrameLayout) rootView, toolbar, toolbarBack,
          toolbarRightIcon, toolbarRightTv, tvTitle);
    }
    // The integer id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
