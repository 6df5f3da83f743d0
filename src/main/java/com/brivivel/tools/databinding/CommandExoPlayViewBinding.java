/*
 * Binds a layout with a ConstraintLayout root to a single required PlayerView child, and exposes
 * the root twice: as rootView and as exoContext. The inflate overloads inflate without attaching,
 * add the root to the parent when asked, and hand it to bind, which finds the PlayerView by ID and
 * throws a NullPointerException naming that ID when it is absent.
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

public final class CommandExoPlayViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout exoContext;

  @NonNull
  public final PlayerView playView;

  public CommandExoPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mEXOContext, @NonNull PlayerView mPlayView) {
    this.rootView = rootView;
    this.exoContext = mEXOContext;
    this.playView = mPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommandExoPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommandExoPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommandExoPlayViewBinding bind(@NonNull View rootView) {
    // The root view itself serves as the EXO context layout.
    ConstraintLayout mCv = (ConstraintLayout) rootView;
    // Only one lookup runs, so on failure id always holds the PlayerView's ID, R.ViewIds.V2.
    int id;
    missingId: {
      id = R.ViewIds.V2;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      return new CommandExoPlayViewBinding((ConstraintLayout) rootView, mCv,
              playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
