/*
 * Binds a layout whose ConstraintLayout root wraps a media3 PlayerView. inflate creates the tree
 * from a fixed layout resource and calls bind. bind reuses the root as the exoContext field and
 * looks up the player view by id, so root and exoContext are the same object.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class RotateExoPlayViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout exoContext;

  /**
   * Found below the root by id; bind fails if it is absent.
   */
  @NonNull
  public final PlayerView playView;

  public RotateExoPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mEXOContext, @NonNull PlayerView mPlayView) {
    this.root = rootView;
    this.exoContext = mEXOContext;
    this.playView = mPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RotateExoPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotateExoPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the ConstraintLayout root as the returned view, which bind casts and stores
    // twice.
    View root = inflater.inflate(R.layout.v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotateExoPlayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById does not match rootView itself; this
      // cast runs first, so a root of another type fails before the player lookup.
      @SuppressWarnings("ConstantConditions")
      ConstraintLayout mEXOContext = (ConstraintLayout) rootView;

      // With only one lookup, a missing player view is the only way to reach the throw below, and
      // the message names V2's id.
      id = R.ViewIds.V2;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The same rootView fills both the root and exoContext fields.
      return new RotateExoPlayViewBinding((ConstraintLayout) rootView, mEXOContext, playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
