/*
 * Binds a LinearLayout-rooted layout with a FrameLayout, an ImageView, a JColorBar and an included
 * sub-layout. bind finds the first three children by id, then finds the include's root view and
 * hands it to IncludeVideoCanvasBinding.bind. The included layout's own children are therefore
 * checked by that class rather than here. Any missing top-level id ends in a NullPointerException
 * naming that id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.JColorBar;

public final class FragmentVideoCanvasBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout controlVideo;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final JColorBar colorBar;

  /**
   * A nested binding for the included layout rather than a raw View; its children are reached
   * through this object.
   */
  @NonNull
  public final IncludeVideoCanvasBinding videoCanvas;

  public FragmentVideoCanvasBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mControlVideo, @NonNull ImageView mIVPlayer,
      @NonNull JColorBar mJColorBar, @NonNull IncludeVideoCanvasBinding mVideoCanvas) {
    this.root = rootView;
    this.controlVideo = mControlVideo;
    this.playerImage = mIVPlayer;
    this.colorBar = mJColorBar;
    this.videoCanvas = mVideoCanvas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCanvasBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the exception below.
    int id;
    // The four ids are tried in order, and id keeps the last one assigned, so a break always
    // reports the first missing view.
    missingId: {
      id = R.ViewIds.O0;
      FrameLayout controlVideo = ViewBindings.findChildViewById(rootView, id);
      if (controlVideo == null) {
        break missingId;
      }

      id = R.ViewIds.P1;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.ViewIds.l2;
      JColorBar colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.ViewIds.k5;
      // Found as a plain View because only its presence is checked here; the typed wrapping
      // happens on the next step.
      View videoCanvas = ViewBindings.findChildViewById(rootView, id);
      if (videoCanvas == null) {
        break missingId;
      }
      // Runs only after the include root was found; anything this call throws propagates as is and
      // never reaches the message built below.
      IncludeVideoCanvasBinding binding_videoCanvas = IncludeVideoCanvasBinding.bind(videoCanvas);

      // The cast requires the root to be a LinearLayout; the fourth argument is the nested
      // binding, not the include's View.
      return new FragmentVideoCanvasBinding((LinearLayout) rootView, controlVideo, playerImage,
          colorBar, binding_videoCanvas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
