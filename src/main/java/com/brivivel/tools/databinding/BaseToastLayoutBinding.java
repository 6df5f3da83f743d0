/*
 * Binds a toast layout whose LinearLayout root doubles as customParent and contains one TextView.
 * bind needs only a single id lookup, since customParent is the root itself.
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

public final class BaseToastLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout customParent;

  @NonNull
  public final TextView contentText;

  public BaseToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customParent, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.customParent = customParent;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the text view exists. customParent is never looked up by id,
      // so it can never be the cause of the missing-view exception.
      LinearLayout customParent = (LinearLayout) rootView;

      // R.ViewIds.y7 is the only id checked, so a missing-view exception from this bind always
      // names it.
      id = R.ViewIds.y7;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new BaseToastLayoutBinding((LinearLayout) rootView, customParent, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
