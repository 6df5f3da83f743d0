/*
 * Inflates layout R.layout.n0 and binds its ConstraintLayout root and four TextViews under ids M3,
 * S3, T3 and N4. Either inflate overload leads to bind, which checks each id in turn and returns
 * the binding only when all four views exist. Otherwise bind throws a NullPointerException naming
 * the first id it could not find.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogQuitHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView abandonView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * The constructor only stores references and does no null checks; bind is where it is enforced
   * that the views exist.
   */
  public DialogQuitHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mTVAbandon, @NonNull TextView mTVConfirm, @NonNull TextView mTVContent,
      @NonNull TextView mTVTitle) {
    root = rootView;
    abandonView = mTVAbandon;
    confirmView = mTVConfirm;
    contentView = mTVContent;
    titleView = mTVTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogQuitHintBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is left unattached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the value returned here is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the lookups decides which id the exception reports when several are missing:
      // M3 is checked first and N4 last.
      id = R.ViewIds.M3;
      TextView abandonView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (abandonView == null) {
        break missingId;
      }

      id = R.ViewIds.S3;
      TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.ViewIds.T3;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.ViewIds.N4;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout; a different root type makes this cast fail.
      return new DialogQuitHintBinding((ConstraintLayout) rootView, abandonView, confirmView,
          contentView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
