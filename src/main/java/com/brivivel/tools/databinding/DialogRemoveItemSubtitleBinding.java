/*
 * Inflates layout R.layout.o0 and binds its LinearLayout root with a single TextView under id b5.
 * inflate passes the new root to bind, which returns the binding, or throws a NullPointerException
 * naming b5 when that view is missing.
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

public final class DialogRemoveItemSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView removeView;

  public DialogRemoveItemSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTvRemove) {
    root = rootView;
    removeView = mTvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRemoveItemSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveItemSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the returned view is this layout's root,
    // which bind needs.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveItemSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.b5;
      TextView removeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogRemoveItemSubtitleBinding((LinearLayout) rootView, removeView);
    }
    // With only one lookup, id here can only be b5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
