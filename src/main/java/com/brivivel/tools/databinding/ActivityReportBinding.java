/*
 * Binds the activity_report layout: two EditTexts, an ImageView and a TextView under a
 * LinearLayout root. The inflate overloads inflate the layout, optionally add it to a parent, and
 * pass the root to bind. bind resolves the four required ids in order and returns a binding only
 * when all are found; otherwise it throws a NullPointerException whose message is the resource
 * name of the first missing id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under etContactInformation, while contentInput comes from etInput. Both are EditText, so
   * only the id tells them apart, and swapping the two constructor arguments would compile
   * unnoticed.
   */
  @NonNull
  public final EditText contactInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView confirmText;

  public ActivityReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContactInformation, @NonNull EditText etInput,
      @NonNull ImageView ivClean, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.contactInput = etContactInformation;
    this.contentInput = etInput;
    this.clearIcon = ivClean;
    this.confirmText = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. When attachToParent is
    // true, parent is dereferenced and must not be null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first gap. For example, with ivClean and
      // tvConfirm both absent, the message names ivClean.
      id = R.ViewIds.etContactInformation;
      EditText etContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (etContactInformation == null) {
        break missingId;
      }

      id = R.ViewIds.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.ViewIds.ivClean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.ViewIds.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityReportBinding((LinearLayout) rootView, etContactInformation, etInput,
          ivClean, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
