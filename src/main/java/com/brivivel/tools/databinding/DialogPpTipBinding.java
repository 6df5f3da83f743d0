/*
 * Inflates layout R.layout.k0 and binds its ConstraintLayout root, a CheckBox under id l and five
 * TextViews under ids J6 through N6. Both inflate overloads lead to bind. bind resolves the six
 * children in order and throws a NullPointerException naming the first missing id; it builds a
 * binding only when all six resolve.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogPpTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView centerConfirmView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView tipContentView;

  @NonNull
  public final TextView titleView;

  public DialogPpTipBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView tevCancel, @NonNull TextView tevCenterConfirm, @NonNull TextView tevConfirm,
      @NonNull TextView tevTipContent, @NonNull TextView tevTitle) {
    root = rootView;
    // The parameter has the same name as the field, so this. is needed to assign the field instead
    // of assigning the parameter to itself.
    this.checkBox = checkBox;
    cancelView = tevCancel;
    centerConfirmView = tevCenterConfirm;
    confirmView = tevConfirm;
    tipContentView = tevTipContent;
    titleView = tevTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPpTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach flag return the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPpTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root itself; the addView below
    // gives the same attached result when the caller asks for it.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPpTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast assumes the view under l is a CheckBox; a view of another type throws
      // ClassCastException before the null check runs.
      id = R.ViewIds.l;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.ViewIds.J6;
      TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.ViewIds.K6;
      TextView centerConfirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerConfirmView == null) {
        break missingId;
      }

      id = R.ViewIds.L6;
      TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.ViewIds.M6;
      TextView tipContentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipContentView == null) {
        break missingId;
      }

      id = R.ViewIds.N6;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogPpTipBinding((ConstraintLayout) rootView, checkBox, cancelView,
          centerConfirmView, confirmView, tipContentView, titleView);
    }
    // This runs after any break, and id then holds the failed lookup: if the CheckBox was found
    // but the view under J6 was not, the message names J6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
