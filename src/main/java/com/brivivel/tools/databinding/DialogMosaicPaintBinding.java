/*
 * Inflates layout R.layout.i0 and binds its ConstraintLayout root plus one child View found under
 * id v5. inflate delegates to bind, which either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class DialogMosaicPaintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The field is a plain View, so nothing checks the type of the view the layout places under v5.
   */
  @NonNull
  public final View paintView;

  public DialogMosaicPaintBinding(@NonNull ConstraintLayout rootView, @NonNull View mViewPaint) {
    root = rootView;
    paintView = mViewPaint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMosaicPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMosaicPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned view is the layout's own root, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMosaicPaintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.v5;
      View paintView = ViewBindings.findChildViewById(rootView, id);
      if (paintView == null) {
        break missingId;
      }

      return new DialogMosaicPaintBinding((ConstraintLayout) rootView, paintView);
    }
    // This line is reached only through the break; getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
