/*
 * Binds a layout whose root is a RadioGroup with six required RadioButton children. inflate
 * inflates the layout unattached and passes its root to bind, which casts the root and then looks
 * up the six buttons by ID in a fixed order. Binding succeeds only when every lookup finds a view.
 * The first miss breaks out of the labelled block and throws a NullPointerException carrying that
 * ID's resource name. includeControl is the root RadioGroup itself, so both fields point to one
 * object.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class IncludeVideoCanvasBinding implements ViewBinding {
  @NonNull
  public final RadioGroup root;

  /**
   * Same object as root.
   */
  @NonNull
  public final RadioGroup includeControl;

  @NonNull
  public final RadioButton ratio16To9Button;

  @NonNull
  public final RadioButton ratio1To1Button;

  @NonNull
  public final RadioButton ratio4To3Button;

  @NonNull
  public final RadioButton ratio4To5Button;

  @NonNull
  public final RadioButton ratio9To16Button;

  @NonNull
  public final RadioButton originalButton;

  public IncludeVideoCanvasBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup mIncludeControl, @NonNull RadioButton mTV16To9,
      @NonNull RadioButton mTV1To1, @NonNull RadioButton mTV4To3, @NonNull RadioButton mTV4To5,
      @NonNull RadioButton mTV9To16, @NonNull RadioButton mTVOriginal) {
    this.root = rootView;
    this.includeControl = mIncludeControl;
    this.ratio16To9Button = mTV16To9;
    this.ratio1To1Button = mTV1To1;
    this.ratio4To3Button = mTV4To3;
    this.ratio4To5Button = mTV4To5;
    this.ratio9To16Button = mTV9To16;
    this.originalButton = mTVOriginal;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return root;
  }

  @NonNull
  public static IncludeVideoCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; the root
    // is added by addView when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoCanvasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root instead of by an ID lookup, so it cannot be missing; a root of
      // another type throws ClassCastException here, before any button is checked.
      RadioGroup includeControl = (RadioGroup) rootView;

      id = R.ViewIds.H3;
      RadioButton mTV16To9 = ViewBindings.findChildViewById(rootView, id);
      if (mTV16To9 == null) {
        break missingId;
      }

      // I3, K3, L3 and w4 are the same constants that IncludePicMosaicBinding looks up; H3 and J3
      // are used only here.
      id = R.ViewIds.I3;
      RadioButton mTV1To1 = ViewBindings.findChildViewById(rootView, id);
      if (mTV1To1 == null) {
        break missingId;
      }

      id = R.ViewIds.J3;
      RadioButton mTV4To3 = ViewBindings.findChildViewById(rootView, id);
      if (mTV4To3 == null) {
        break missingId;
      }

      id = R.ViewIds.K3;
      RadioButton mTV4To5 = ViewBindings.findChildViewById(rootView, id);
      if (mTV4To5 == null) {
        break missingId;
      }

      id = R.ViewIds.L3;
      RadioButton mTV9To16 = ViewBindings.findChildViewById(rootView, id);
      if (mTV9To16 == null) {
        break missingId;
      }

      id = R.ViewIds.w4;
      RadioButton mTVOriginal = ViewBindings.findChildViewById(rootView, id);
      if (mTVOriginal == null) {
        break missingId;
      }

      return new IncludeVideoCanvasBinding((RadioGroup) rootView, includeControl, mTV16To9, mTV1To1,
          mTV4To3, mTV4To5, mTV9To16, mTVOriginal);
    }
    // Reached only through a break; id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
