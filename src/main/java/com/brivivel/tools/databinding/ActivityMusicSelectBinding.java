/*
 * Binds R.layout.p, a LinearLayout root with one required FrameLayout, exposed as controlFrame.
 * Either inflate overload builds the tree and passes its root to bind. bind finds the FrameLayout
 * by R.id.W0, or throws a NullPointerException naming it.
 */
package com.brivivel.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivel.tools.R;

public final class ActivityMusicSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout controlFrame;

  public ActivityMusicSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mFMControl) {
    this.rootView = rootView;
    this.controlFrame = mFMControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached from any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.W0;
      // Assigned to FrameLayout, so a view with R.id.W0 of another class throws ClassCastException
      // rather than taking the null branch.
      FrameLayout mFMControl = ViewBindings.findChildViewById(rootView, id);
      if (mFMControl == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and runs only after the frame has been found.
      return new ActivityMusicSelectBinding((LinearLayout) rootView, mFMControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
