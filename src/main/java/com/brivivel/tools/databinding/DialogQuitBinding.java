/*
 * Inflates layout R.layout.m0 into a CardView root and binds an InfoStreamView under id g2 and two
 * TextViews under Q3 and S3. The inflate overloads end in bind. bind resolves the three children
 * in order, casts each to its type and throws a NullPointerException naming the first missing id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.InfoStreamView;

public final class DialogQuitBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * The field has the app's InfoStreamView type, so the view under g2 must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final InfoStreamView infoStreamView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  public DialogQuitBinding(@NonNull CardView rootView, @NonNull InfoStreamView mInfoStream,
      @NonNull TextView mTVCancel, @NonNull TextView mTVConfirm) {
    root = rootView;
    infoStreamView = mInfoStream;
    cancelView = mTVCancel;
    confirmView = mTVConfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout params, while the
    // returned view stays the CardView root that bind expects.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.g2;
      InfoStreamView infoStreamView = (InfoStreamView) ViewBindings.findChildViewById(rootView, id);
      if (infoStreamView == null) {
        break missingId;
      }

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

      return new DialogQuitBinding((CardView) rootView, infoStreamView, cancelView, confirmView);
    }
    // The message is the fixed prefix followed by the resource name of id, for example the name of
    // Q3 when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
