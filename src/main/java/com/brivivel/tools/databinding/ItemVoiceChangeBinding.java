/*
 * Binds the item_voice_change layout: a ConstraintLayout root with two image views, under mIVIcon
 * and mIVSelect, and a text view under mTVName. inflate creates the tree and hands it to bind.
 * bind looks up the three children in that order and stops at the first one missing, so a returned
 * binding holds all three.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ItemVoiceChangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView name;

  public ItemVoiceChangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView select, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.select = select;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent without adding
    // it. addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceChangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, select, name. If both mIVIcon and mTVName are missing, the
    // break happens at mIVCon's lookup and only mIVIcon is reported.
    missingId: {
      id = R.ViewIds.mIVIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.mIVSelect;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.ViewIds.mTVName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemVoiceChangeBinding((ConstraintLayout) rootView, icon, select, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
