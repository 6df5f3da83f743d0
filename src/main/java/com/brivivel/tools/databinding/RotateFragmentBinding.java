/*
 * Binds a LinearLayout root holding a RotateExoPlayView and a TextView. The inflate overloads
 * create the tree from a fixed layout resource and pass it to bind. bind finds both children by id
 * in declaration order, and a missing one ends in a NullPointerException naming its id.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;
import com.brivivel.tools.widget.exo.RotateExoPlayView;

public final class RotateFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as RotateExoPlayView, so findChildViewById's generic result is checked by a cast at the
   * assignment in bind; a view of another class there throws ClassCastException.
   */
  @NonNull
  public final RotateExoPlayView playerView;

  @NonNull
  public final TextView tvRotate;

  /**
   * The constructor parameter names differ from the field names; positions, not names, decide
   * which view goes where.
   */
  public RotateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RotateExoPlayView mPlayerView, @NonNull TextView mTVRotate) {
    this.root = rootView;
    this.playerView = mPlayerView;
    this.tvRotate = mTVRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RotateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root so bind can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.w2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotateFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.W2;
      RotateExoPlayView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when the player view was found; if this text is missing, id holds G4 at the
      // break.
      id = R.ViewIds.G4;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new RotateFragmentBinding((LinearLayout) rootView, playerView, tvRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
