/*
 * Binds the layout b2, a LinearLayout root holding three TextViews: endTime (id B), marquee (id
 * J2) and startTime (id C6). bind checks them in that order, and any missing one sends control to
 * a single exception path. inflate only builds the tree and optionally attaches it before calling
 * bind.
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

public final class ItemSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView marquee;

  @NonNull
  public final TextView startTime;

  public ItemSubtitleBinding(@NonNull LinearLayout rootView, @NonNull TextView endTime,
      @NonNull TextView marquee, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.marquee = marquee;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the view unattached, and it is added to parent only if requested.
    // Calling with attachToParent true and a null parent throws from addView.
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.B;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.J2;
      TextView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      return new ItemSubtitleBinding((LinearLayout) rootView, endTime, marquee, startTime);
    }
    // The message reports only the first missing child, so with both J2 and C6 absent it names J2
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
