/*
 * Binds a LinearLayout-rooted layout holding a HorizontalWheelView, an ImageView, a JColorBar, a
 * nested LinearLayout and a TextView. inflate builds the detached tree, optionally attaches it,
 * and passes it to bind. bind finds the five children by id in order and throws a
 * NullPointerException naming the first one missing. It shares R.ViewIds.P and R.ViewIds.c7 with
 * FragmentTextSpaceBinding and R.ViewIds.l2 with FragmentVideoCanvasBinding.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.shchurov.horizontalwheelview.HorizontalWheelView;
import com.brivivel.tools.R;
import com.brivivel.tools.widget.JColorBar;

public final class FragmentVideoScrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HorizontalWheelView wheelView;

  @NonNull
  public final ImageView cleanImage;

  @NonNull
  public final JColorBar colorBar;

  /**
   * A LinearLayout separate from root; it is found by its own id among the descendants, so it is
   * never the root view.
   */
  @NonNull
  public final LinearLayout textColorLayout;

  @NonNull
  public final TextView angleText;

  public FragmentVideoScrawBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalWheelView horizontalWheelView, @NonNull ImageView mIvClean,
      @NonNull JColorBar mJColorBar, @NonNull LinearLayout mLLTextColor, @NonNull TextView tvAngle) {
    this.root = rootView;
    this.wheelView = horizontalWheelView;
    this.cleanImage = mIvClean;
    this.colorBar = mJColorBar;
    this.textColorLayout = mLLTextColor;
    this.angleText = tvAngle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoScrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoScrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; addView attaches it only when
    // requested.
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoScrawBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the exception below.
    int id;
    // Five lookups run in a fixed order, and id keeps the last one tried; with the wheel and clean
    // image present but the color bar absent, the message names R.ViewIds.l2.
    missingId: {
      id = R.ViewIds.P;
      HorizontalWheelView horizontalWheelView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalWheelView == null) {
        break missingId;
      }

      id = R.ViewIds.k2;
      ImageView cleanImage = ViewBindings.findChildViewById(rootView, id);
      if (cleanImage == null) {
        break missingId;
      }

      id = R.ViewIds.l2;
      JColorBar colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.ViewIds.B2;
      LinearLayout textColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (textColorLayout == null) {
        break missingId;
      }

      id = R.ViewIds.c7;
      TextView angleText = ViewBindings.findChildViewById(rootView, id);
      if (angleText == null) {
        break missingId;
      }

      // Only reached when all five children exist; the cast requires the root to be a LinearLayout
      // or it throws ClassCastException.
      return new FragmentVideoScrawBinding((LinearLayout) rootView, horizontalWheelView, cleanImage,
          colorBar, textColorLayout, angleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
