/*
 * Turns the activity_about layout into a holder of its LinearLayout root and four required
 * TextViews. inflate builds the tree and hands its root to bind, which looks up each view by id
 * and fails at the first one that is absent. All fields are final, so one binding always refers to
 * a single inflated tree.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView weChat;

  public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView mTVCopyright,
      @NonNull TextView mTVQQ, @NonNull TextView mTVVersion, @NonNull TextView mTVWeChat) {
    this.rootView = rootView;
    this.copyright = mTVCopyright;
    this.qq = mTVQQ;
    this.version = mTVVersion;
    this.weChat = mTVWeChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than the parent, and bind needs
    // that root. A non-null parent only supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Example: if mTVQQ is absent, id still holds mTVQQ at the break, so the message names it and
    // the last two views are never searched.
    missingId: {
      id = R.ViewIds.mTVCopyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.ViewIds.mTVQQ;
      TextView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.ViewIds.mTVVersion;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.ViewIds.mTVWeChat;
      TextView weChat = ViewBindings.findChildViewById(rootView, id);
      if (weChat == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, copyright, qq, version, weChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
