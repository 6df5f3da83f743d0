/*
 * Binds a layout whose root is a RadioGroup with four required RadioButton children. inflate
 * inflates the layout and delegates to bind, which casts the root and then looks up each button by
 * ID in a fixed order. The first button not found ends binding with a NullPointerException naming
 * its ID. includeControl and root end up as the same RadioGroup object.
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

public final class IncludePicMosaicBinding implements ViewBinding {
  @NonNull
  public final RadioGroup root;

  /**
   * Same object as root; both fields are set from rootView in bind.
   */
  @NonNull
  public final RadioGroup includeControl;

  @NonNull
  public final RadioButton ratio1To1Button;

  @NonNull
  public final RadioButton ratio4To5Button;

  @NonNull
  public final RadioButton ratio9To16Button;

  @NonNull
  public final RadioButton originalButton;

  public IncludePicMosaicBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup mIncludeControl, @NonNull RadioButton mTV1To1,
      @NonNull RadioButton mTV4To5, @NonNull RadioButton mTV9To16,
      @NonNull RadioButton mTVOriginal) {
    this.root = rootView;
    this.includeControl = mIncludeControl;
    this.ratio1To1Button = mTV1To1;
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
  public static IncludePicMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePicMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; addView attaches it when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePicMosaicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // child is checked; the group is the root itself, so no ID lookup is made for it.
      RadioGroup includeControl = (RadioGroup) rootView;

      // These four ID constants are also looked up by IncludeVideoCanvasBinding; each binding
      // searches for them only beneath its own root.
      id = R.ViewIds.I3;
      RadioButton mTV1To1 = ViewBindings.findChildViewById(rootView, id);
      if (mTV1To1 == null) {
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

      return new IncludePicMosaicBinding((RadioGroup) rootView, includeControl, mTV1To1, mTV4To5,
          mTV9To16, mTVOriginal);
    }
    // id still holds the ID whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
