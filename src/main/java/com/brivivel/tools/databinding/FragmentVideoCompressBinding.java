/*
 * Binds a ConstraintLayout-rooted layout holding one CompressGSYVideoPlayer. With a single
 * required child, bind checks it directly without a labeled block: a null lookup result throws a
 * NullPointerException naming the id, otherwise the root and player are wrapped. inflate and
 * getRoot follow the same detached-inflate-then-bind path as the other bindings.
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
import com.brivivel.tools.widget.CompressGSYVideoPlayer;

public final class FragmentVideoCompressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CompressGSYVideoPlayer videoPlayer;

  public FragmentVideoCompressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompressGSYVideoPlayer controlVideo) {
    this.root = rootView;
    this.videoPlayer = controlVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; attaching, when asked, is done by
    // addView.
    View root = inflater.inflate(R.layout.d1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCompressBinding bind(@NonNull View rootView) {
    int id = R.ViewIds.o;
    CompressGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
    if (videoPlayer == null) {
      // getResourceName gives the entry name of R.ViewIds.o, so the message identifies the missing
      // player view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a ConstraintLayout; otherwise it throws ClassCastException.
    return new FragmentVideoCompressBinding((ConstraintLayout) rootView, videoPlayer);
  }
}
