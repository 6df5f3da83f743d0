/*
 * Wraps a LinearLayout root containing a DelWatermarkView, a player view and a status image, all
 * required. inflate loads R.layout.E0 and calls bind, which searches ids s, A and f0 in order and
 * builds the binding only if every one is present. Otherwise it throws a NullPointerException
 * naming the first missing resource.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.DelWatermarkView;
import com.brivivel.tools.widget.exo.CommandEmptyExoPlayView;

public final class FragmentDeleteWatermarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DelWatermarkView delWatermarkView;

  @NonNull
  public final CommandEmptyExoPlayView emptyVideoPlayer;

  @NonNull
  public final ImageView videoStatusImage;

  public FragmentDeleteWatermarkBinding(@NonNull LinearLayout rootView,
      @NonNull DelWatermarkView delWatermarkView,
      @NonNull CommandEmptyExoPlayView emptyVideoPlayer, @NonNull ImageView videoStatusImage) {
    this.rootView = rootView;
    this.delWatermarkView = delWatermarkView;
    this.emptyVideoPlayer = emptyVideoPlayer;
    this.videoStatusImage = videoStatusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated view itself rather than the
    // parent, so bind always receives this layout's LinearLayout root.
    View root = inflater.inflate(R.layout.E0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to one shared error path instead of
    // repeating the throw.
    missingId: {
      id = R.id.s;
      DelWatermarkView delWatermarkView = ViewBindings.findChildViewById(rootView, id);
      if (delWatermarkView == null) {
        break missingId;
      }

      id = R.id.A;
      CommandEmptyExoPlayView emptyVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (emptyVideoPlayer == null) {
        break missingId;
      }

      id = R.id.f0;
      ImageView videoStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order.
      return new FragmentDeleteWatermarkBinding((LinearLayout) rootView, delWatermarkView,
          emptyVideoPlayer, videoStatusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because the throw follows the block unconditionally, a missing view never yields a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
