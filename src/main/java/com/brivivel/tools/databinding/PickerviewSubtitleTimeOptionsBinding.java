/*
 * Binds a picker shown inside a CardView: a cancel text, three WheelView columns in a LinearLayout
 * container, and a finish text. The inflate overloads create the tree from a fixed layout resource
 * and route it through bind. bind resolves the six children in declaration order and throws if any
 * is absent. Because the root type differs from the other picker bindings, getRoot returns
 * CardView and bind casts to that type.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.brivivel.tools.R;

public final class PickerviewSubtitleTimeOptionsBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionsPicker;

  @NonNull
  public final TextView tvFinish;

  /**
   * Assigns the views without validation; callers going through bind get views that were each
   * confirmed present.
   */
  public PickerviewSubtitleTimeOptionsBinding(@NonNull CardView rootView,
      @NonNull TextView ivCancel, @NonNull WheelView options1, @NonNull WheelView options2,
      @NonNull WheelView options3, @NonNull LinearLayout optionspicker,
      @NonNull TextView tvFinish) {
    this.root = rootView;
    this.ivCancel = ivCancel;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionsPicker = optionspicker;
    this.tvFinish = tvFinish;
  }

  /**
   * The return type narrows ViewBinding's View to CardView, so callers can use card methods
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static PickerviewSubtitleTimeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewSubtitleTimeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is kept so the inflater returns the CardView root itself, which bind needs; attaching
    // happens on the next lines when requested.
    View root = inflater.inflate(R.layout.r2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewSubtitleTimeOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported: when several views are absent, only the
    // first in this sequence appears in the message.
    missingId: {
      id = R.ViewIds.X;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.ViewIds.M5;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.ViewIds.N5;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.ViewIds.O5;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.ViewIds.P5;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.ViewIds.l7;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // A root of any class other than CardView makes this cast throw ClassCastException, and it
      // does so only after all six lookups have succeeded.
      return new PickerviewSubtitleTimeOptionsBinding((CardView) rootView, ivCancel, options1,
          options2, options3, optionspicker, tvFinish);
    }
    // The numeric id is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
