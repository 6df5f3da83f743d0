/*
 * Inflates the fragment_mine2 layout, or wraps an already inflated root, and exposes its
 * ConstraintLayout root with one ImageView, one RecyclerView and two TextViews. Callers get a
 * binding from inflate or bind; both paths run the same id lookups, so a layout without any of the
 * four children fails with NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class FragmentMine2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageMineTop;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final TextView textCopyright;

  @NonNull
  public final TextView textVersion;

  /**
   * Does no checks of its own; only bind ensures the four views are non-null before calling it.
   */
  public FragmentMine2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIVMineTop,
      @NonNull RecyclerView mRVMenu, @NonNull TextView mTVCopyright, @NonNull TextView mTVVersion) {
    this.rootView = rootView;
    this.imageMineTop = mIVMineTop;
    this.recyclerMenu = mRVMenu;
    this.textCopyright = mTVCopyright;
    this.textVersion = mTVVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMine2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step reuses id so that, after a break, id is exactly the view that was not found; for
      // example a missing mRVMenu leaves id at R.ViewIds.mRVMenu and the two TextViews are never
      // looked up.
      id = R.ViewIds.mIVMineTop;
      ImageView mIVMineTop = ViewBindings.findChildViewById(rootView, id);
      if (mIVMineTop == null) {
        break missingId;
      }

      id = R.ViewIds.mRVMenu;
      RecyclerView mRVMenu = ViewBindings.findChildViewById(rootView, id);
      if (mRVMenu == null) {
        break missingId;
      }

      id = R.ViewIds.mTVCopyright;
      TextView mTVCopyright = ViewBindings.findChildViewById(rootView, id);
      if (mTVCopyright == null) {
        break missingId;
      }

      id = R.ViewIds.mTVVersion;
      TextView mTVVersion = ViewBindings.findChildViewById(rootView, id);
      if (mTVVersion == null) {
        break missingId;
      }

      return new FragmentMine2Binding((ConstraintLayout) rootView, mIVMineTop, mRVMenu,
          mTVCopyright, mTVVersion);
    }
    // getResourceName resolves the id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
