/*
 * Inflates the fragment_music_history layout, or wraps an already inflated root, and exposes its
 * ConstraintLayout root and a single ExoMusicPlayerView. bind finds that player view by id and
 * throws NullPointerException naming the id when it is absent.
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
import com.brivivel.tools.widget.exo.ExoMusicPlayerView;

public final class FragmentMusicHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExoMusicPlayerView musicPlayView;

  public FragmentMusicHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExoMusicPlayerView mMusicPlayView) {
    this.rootView = rootView;
    this.musicPlayView = mMusicPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false keeps the return value the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_music_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The found view is cast to ExoMusicPlayerView on assignment, so a view of another type with
      // this id throws ClassCastException.
      id = R.ViewIds.mMusicPlayView;
      ExoMusicPlayerView mMusicPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mMusicPlayView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentMusicHistoryBinding((ConstraintLayout) rootView, mMusicPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
