/*
 * Binds a toolbar layout whose root element is itself the Toolbar, holding a back image, a
 * right-hand icon, a right-hand text and a title text. inflate builds the tree from a fixed layout
 * resource and calls bind. bind treats rootView as the toolbar and looks up the four remaining
 * children by id. As a result the root and toolbar fields refer to the same object.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class PreviewPictureBaseToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar root;

  /**
   * Same instance as root; bind takes it from rootView rather than by id lookup.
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

  public PreviewPictureBaseToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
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
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static PreviewPictureBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned toolbar has no parent and no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPictureBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the Toolbar root, which bind casts directly.
    View root = inflater.inflate(R.layout.s2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPictureBaseToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById does not match rootView itself, so the toolbar is taken by cast; this
      // runs before any lookup, so a non-Toolbar root throws ClassCastException before any child
      // is searched.
      @SuppressWarnings("ConstantConditions")
      Toolbar toolbar = (Toolbar) rootView;

      // Example: with the back image absent, the block is left here and the message names b7's id,
      // even though the toolbar itself was already accepted.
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

      // rootView is cast again for the root field, so root and toolbar end up identical.
      return new PreviewPictureBaseToolbarBinding((Toolbar) rootView, toolbar, toolbarBack,
          toolbarRightIcon, toolbarRightTv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
