/*
 * Inflates layout R.layout.l0 and binds its LinearLayout root with three TextViews under ids Q3,
 * S3 and T3. inflate hands the new root to bind. bind finds each child under it in that order and
 * throws a NullPointerException naming the first id it cannot find.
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

import com.brivivel.tools.R;

public final class DialogPrivacyProtocolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView contentView;

  public DialogPrivacyProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTVCancel, @NonNull TextView mTVConfirm, @NonNull TextView mTVContent) {
    root = rootView;
    cancelView = mTVCancel;
    confirmView = mTVConfirm;
    contentView = mTVContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated on its own and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l0, parent, false);
    // When attachToParent is true, the root is added to the parent as its last child, after
    // inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Other bindings in this package also use Q3, S3 and T3; each lookup searches only under
      // rootView, so the layouts do not clash.
      id = R.ViewIds.Q3;
      TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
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

      // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPrivacyProtocolBinding((LinearLayout) rootView, cancelView, confirmView,
          contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
